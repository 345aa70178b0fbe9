/*
 * Maps Goods objects to and from rows of the GOODS SQLite table for greenDAO's AbstractDao. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes in bindValues and
 * the cursor offsets in readEntity all follow one order, so a column added or moved must change in
 * all four places at once. Writes go through bindValues, and reads come back through readEntity.
 * The auto-increment _id column is tied to the Sid field by readKey, updateKeyAfterInsert, getKey
 * and hasKey, so a Goods with a null Sid is treated as not yet stored.
 */
package com.solvavex.shouchi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.shouchi.model.Goods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS".
*/
public class GoodsDao extends AbstractDao<Goods, Long> {

    /**
     * Table name used by the DDL below; it must match the literal quoted in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "GOODS";

    /**
     * Properties of entity Goods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; it maps to the "_id" column,
         * which is SQLite's rowid alias because it is declared INTEGER PRIMARY KEY.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * The ID column carries a unique index, so two Goods with the same non-null id cannot both
         * be inserted, while SQLite still lets several rows hold a NULL id.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Upgoodsid = new Property(2, String.class, "upgoodsid", false, "UPGOODSID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Num = new Property(4, String.class, "num", false, "NUM");
        public final static Property Artno = new Property(5, String.class, "artno", false, "ARTNO");
        public final static Property Pym = new Property(6, String.class, "pym", false, "PYM");
        public final static Property Bmlx = new Property(7, String.class, "bmlx", false, "BMLX");
        /**
         * Boxed Double, unlike Number below, so a missing value round-trips as SQL NULL rather
         * than 0.0.
         */
        public final static Property Lsj = new Property(8, Double.class, "lsj", false, "LSJ");
        public final static Property Barcode = new Property(9, String.class, "barcode", false, "BARCODE");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property Catid = new Property(11, String.class, "catid", false, "CATID");
        public final static Property Brandid = new Property(12, String.class, "brandid", false, "BRANDID");
        public final static Property Supid = new Property(13, String.class, "supid", false, "SUPID");
        public final static Property Unit = new Property(14, String.class, "unit", false, "UNIT");
        public final static Property Spec = new Property(15, String.class, "spec", false, "SPEC");
        public final static Property Dzc = new Property(16, String.class, "dzc", false, "DZC");
        public final static Property Pict = new Property(17, String.class, "pict", false, "PICT");
        public final static Property Hyj = new Property(18, Double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(19, Double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(20, Double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(21, Double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(22, Double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(23, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(24, String.class, "hyzk", false, "HYZK");
        public final static Property Plu = new Property(25, String.class, "plu", false, "PLU");
        public final static Property Bzts = new Property(26, String.class, "bzts", false, "BZTS");
        /**
         * Declared with primitive double.class, matching the REAL NOT NULL column, so this field
         * is always written and read without a null check.
         */
        public final static Property Number = new Property(27, double.class, "number", false, "NUMBER");
        public final static Property Colorname = new Property(28, String.class, "colorname", false, "COLORNAME");
        public final static Property Sizename = new Property(29, String.class, "sizename", false, "SIZENAME");
    }


    public GoodsDao(DaoConfig config) {
        // Config-only constructor, so the DAO has no session attached.
        super(config);
    }
    
    public GoodsDao(DaoConfig config, DaoSession daoSession) {
        // Used when the DAO belongs to a DaoSession, which the superclass keeps for session-level
        // operations.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so with ifNotExists true the
        // whole method can run on an existing schema without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the property types: Long gives INTEGER, String gives TEXT, and
        // Double or double gives REAL. The trailing comments give each column's property ordinal,
        // which must equal its bind index minus one.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"UPGOODSID\" TEXT," + // 2: upgoodsid
                "\"NAME\" TEXT," + // 3: name
                "\"NUM\" TEXT," + // 4: num
                "\"ARTNO\" TEXT," + // 5: artno
                "\"PYM\" TEXT," + // 6: pym
                "\"BMLX\" TEXT," + // 7: bmlx
                "\"LSJ\" REAL," + // 8: lsj
                "\"BARCODE\" TEXT," + // 9: barcode
                "\"STATUS\" TEXT," + // 10: status
                "\"CATID\" TEXT," + // 11: catid
                "\"BRANDID\" TEXT," + // 12: brandid
                "\"SUPID\" TEXT," + // 13: supid
                "\"UNIT\" TEXT," + // 14: unit
                "\"SPEC\" TEXT," + // 15: spec
                "\"DZC\" TEXT," + // 16: dzc
                "\"PICT\" TEXT," + // 17: pict
                "\"HYJ\" REAL," + // 18: hyj
                "\"HYJ1\" REAL," + // 19: hyj1
                "\"HYJ2\" REAL," + // 20: hyj2
                "\"HYJ3\" REAL," + // 21: hyj3
                "\"MINZKL\" REAL," + // 22: minzkl
                "\"HYJF\" TEXT," + // 23: hyjf
                "\"HYZK\" TEXT," + // 24: hyzk
                "\"PLU\" TEXT," + // 25: plu
                "\"BZTS\" TEXT," + // 26: bzts
                "\"NUMBER\" REAL NOT NULL ," + // 27: number
                "\"COLORNAME\" TEXT," + // 28: colorname
                "\"SIZENAME\" TEXT);"); // 29: sizename
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GOODS_ID ON \"GOODS\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so IDX_GOODS_ID needs no separate
        // drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Goods entity) {
        // Clearing first makes every parameter that is skipped below NULL, rather than a value
        // left over from an earlier bind on the same statement.
        stmt.clearBindings();
 
        // A null Sid is left unbound and so inserts NULL into the INTEGER PRIMARY KEY column,
        // which makes SQLite assign the next rowid; updateKeyAfterInsert then copies that id back.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String upgoodsid = entity.getUpgoodsid();
        if (upgoodsid != null) {
            stmt.bindString(3, upgoodsid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(6, artno);
        }
 
        String pym = entity.getPym();
        if (pym != null) {
            stmt.bindString(7, pym);
        }
 
        String bmlx = entity.getBmlx();
        if (bmlx != null) {
            stmt.bindString(8, bmlx);
        }
 
        // Bind index is ordinal plus one: lsj has ordinal 8, so it goes to parameter 9 and is read
        // back from cursor column offset + 8.
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(9, lsj);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(10, barcode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(12, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(13, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(14, supid);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(15, unit);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(16, spec);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(17, dzc);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(18, pict);
        }
 
        Double hyj = entity.getHyj();
        if (hyj != null) {
            stmt.bindDouble(19, hyj);
        }
 
        Double hyj1 = entity.getHyj1();
        if (hyj1 != null) {
            stmt.bindDouble(20, hyj1);
        }
 
        Double hyj2 = entity.getHyj2();
        if (hyj2 != null) {
            stmt.bindDouble(21, hyj2);
        }
 
        Double hyj3 = entity.getHyj3();
        if (hyj3 != null) {
            stmt.bindDouble(22, hyj3);
        }
 
        Double minzkl = entity.getMinzkl();
        if (minzkl != null) {
            stmt.bindDouble(23, minzkl);
        }
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(24, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(25, hyzk);
        }
 
        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(26, plu);
        }
 
        String bzts = entity.getBzts();
        if (bzts != null) {
            stmt.bindString(27, bzts);
        }
        // Bound without a null check because getNumber returns a primitive. This keeps the NOT
        // NULL constraint on NUMBER satisfied for every insert.
        stmt.bindDouble(28, entity.getNumber());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(29, colorname);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(30, sizename);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Goods entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement;
        // the two bodies must stay identical in index and null handling.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String upgoodsid = entity.getUpgoodsid();
        if (upgoodsid != null) {
            stmt.bindString(3, upgoodsid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(5, num);
        }
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(6, artno);
        }
 
        String pym = entity.getPym();
        if (pym != null) {
            stmt.bindString(7, pym);
        }
 
        String bmlx = entity.getBmlx();
        if (bmlx != null) {
            stmt.bindString(8, bmlx);
        }
 
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(9, lsj);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(10, barcode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(12, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(13, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(14, supid);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(15, unit);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(16, spec);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(17, dzc);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(18, pict);
        }
 
        Double hyj = entity.getHyj();
        if (hyj != null) {
            stmt.bindDouble(19, hyj);
        }
 
        Double hyj1 = entity.getHyj1();
        if (hyj1 != null) {
            stmt.bindDouble(20, hyj1);
        }
 
        Double hyj2 = entity.getHyj2();
        if (hyj2 != null) {
            stmt.bindDouble(21, hyj2);
        }
 
        Double hyj3 = entity.getHyj3();
        if (hyj3 != null) {
            stmt.bindDouble(22, hyj3);
        }
 
        Double minzkl = entity.getMinzkl();
        if (minzkl != null) {
            stmt.bindDouble(23, minzkl);
        }
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(24, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(25, hyzk);
        }
 
        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(26, plu);
        }
 
        String bzts = entity.getBzts();
        if (bzts != null) {
            stmt.bindString(27, bzts);
        }
        stmt.bindDouble(28, entity.getNumber());
 
        String colorname = entity.getColorname();
        if (colorname != null) {
            stmt.bindString(29, colorname);
        }
 
        String sizename = entity.getSizename();
        if (sizename != null) {
            stmt.bindString(30, sizename);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is SQL NULL,
        // which callers read as having no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Goods readEntity(Cursor cursor, int offset) {
        // Builds a new Goods through its all-fields constructor in ordinal order. offset lets the
        // Goods columns start later in a wider cursor: with offset 5, Sid is read from column 5
        // and sizename from column 34. Each nullable column is checked with isNull so a NULL stays
        // null instead of becoming 0 or 0.0.
        Goods entity = new Goods(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // upgoodsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // num
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // artno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pym
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bmlx
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // lsj
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // barcode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // catid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brandid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // supid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // unit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // spec
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dzc
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pict
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // hyj
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // hyj1
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // hyj2
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // hyj3
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // minzkl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hyjf
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hyzk
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // plu
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // bzts
            cursor.getDouble(offset + 27), // number
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // colorname
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // sizename
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Goods entity, int offset) {
        // Refills an existing Goods in place with the same column mapping as the constructor path,
        // so the two readEntity methods must change together.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpgoodsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArtno(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPym(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBmlx(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLsj(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setBarcode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCatid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrandid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSupid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUnit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpec(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDzc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPict(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHyj(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setHyj1(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setHyj2(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setHyj3(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setMinzkl(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setHyjf(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHyzk(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPlu(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBzts(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // NUMBER has no isNull check; the NOT NULL column guarantees a value, and the setter takes
        // a primitive.
        entity.setNumber(cursor.getDouble(offset + 27));
        entity.setColorname(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSizename(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Goods entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new primary key.
        // For example, an entity inserted with a null Sid that receives row 42 gets Sid 42, and
        // hasKey then returns true.
        entity.setSid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Goods entity) {
        // Null-tolerant: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Goods entity) {
        // Dereferences entity directly. It is true once Sid has been set, either by the caller or
        // by updateKeyAfterInsert.
        return entity.getSid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the superclass update GOODS rows in place, matching them by the Sid key.
        return true;
    }
    
}
