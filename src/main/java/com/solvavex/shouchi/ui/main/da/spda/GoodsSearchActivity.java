/*
 * Collects optional category, supplier and brand criteria and hands them back to the goods list.
 * Each label opens a picker screen for a result. onActivityResult stores the returned id and shows
 * the returned name, and the search button returns all three ids with result code 4, which
 * GoodsCXActivity accepts only for its request code 4.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;

/**
 * 高级查询
 */
public class GoodsSearchActivity extends BaseActivity {
    @Bind(R.id.tv_fl)
    TextView tvFl;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_pp)
    TextView tvPp;
    /**
     * Ids stay empty until picked, and an empty id is returned as is, which the list screen reads
     * as no criterion.
     */
    String flid = "";
    String ppid = "";
    String gysid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goods_search);
        ButterKnife.bind(this);
        setTitle("高级查询");
    }


    @OnClick({R.id.bt_search, R.id.tv_fl, R.id.tv_pp, R.id.tv_gys})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_fl:
                Intent intent = new Intent(GoodsSearchActivity.this, ChooseFLActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_pp:
                Intent intent1 = new Intent(GoodsSearchActivity.this, PPActivity.class);
                intent1.putExtra("add", true);
                startActivityForResult(intent1, 33);
                break;

            case R.id.tv_gys:
                Intent intent2 = new Intent(GoodsSearchActivity.this, GYSActivity.class);
                intent2.putExtra("add", true);
                startActivityForResult(intent2, 22);
                break;
            case R.id.bt_search:

                // The launching intent is reused to carry the result; the extra keys pp, gys and
                // fl match those read in GoodsCXActivity.
                Intent data = getIntent();
                data.putExtra("pp", ppid);
                data.putExtra("gys", gysid);
                data.putExtra("fl", flid);
                setResult(4, data);
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker is matched on its own request and result code pair: 11/11 is category, 22/66
        // is supplier and 33/33 is brand. Any other pair, such as backing out of a picker, keeps
        // the prior choice.
        if (requestCode == 11 && resultCode == 11) {
            tvFl.setText(data.getStringExtra("name"));
            flid = data.getStringExtra("id");
        } else if (requestCode == 22 && resultCode == 66) {
            tvGys.setText(data.getStringExtra("name"));
            gysid = data.getStringExtra("id");
        } else if (requestCode == 33 && resultCode == 33) {
            tvPp.setText(data.getStringExtra("name"));
            ppid = data.getStringExtra("id");
        }
    }
}
