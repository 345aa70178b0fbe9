/*
 * Checks, on a freshly started application, that the DAO session's database has a table for every
 * DAO (35 in all) and that a row written through the session reads back through App.getInstance().
 */
package com.solvavex.shouchi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.solvavex.shouchi.greendao.DaoSession;
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void appStartsWithEveryTableAndDaoRowsReadBack() {
        App app = (App) RuntimeEnvironment.getApplication();
        DaoSession session = app.getDaoSession();
        int tables = 0;
        // Each DAO's table name is looked up in sqlite_master. moveToFirst is false when no such
        // table exists, and the name serves as the assertion message.
        for (org.greenrobot.greendao.AbstractDao<?, ?> dao : session.getAllDaos()) {
            Cursor c = session.getDatabase().rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{dao.getTablename()});
            assertTrue(dao.getTablename(), c.moveToFirst());
            c.close();
            tables++;
        }
        assertEquals(35, tables);

        PayType cash = new PayType();
        cash.setPayid("1");
        cash.setName("现金");
        session.getPayTypeDao().insert(cash);
        // Reading through the static instance rather than the Robolectric application shows both
        // reach one database, and a count of exactly one shows the table starts empty.
        List<PayType> read = App.getInstance().getDaoSession().getPayTypeDao().loadAll();
        assertEquals(1, read.size());
        assertEquals("现金", read.get(0).getName());
    }
}
