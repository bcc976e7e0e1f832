/*
 * Lets the user pick one of three check boxes and hands the choice back to the calling screen as
 * an activity result. A click on any box clears the other two, so at most one stays ticked.
 * Clicking the confirm view builds the result Intent and closes the screen.
 */
package com.dorrivex.ssdq.index.shouye.qingjie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;

public class BaoYang extends BaseActivity implements View.OnClickListener {


    CheckBox ktcb, yycb, xycb;


    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.baoyang_layout;
    }

    @Override
    public void initContentView() {
        setTitle("选择保养商品");
        findViewById(R.id.byqd_bg).setOnClickListener(this);
        ktcb = (CheckBox) findViewById(R.id.ktcb);
        yycb = (CheckBox) findViewById(R.id.yycb);
        xycb = (CheckBox) findViewById(R.id.xycb);
        ktcb.setOnClickListener(this);
        yycb.setOnClickListener(this);
        xycb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // A CheckBox toggles itself before onClick runs, so tapping a ticked box unticks it
            // and leaves none selected.
            case R.id.ktcb:
                yycb.setChecked(false);
                xycb.setChecked(false);
                break;
            case R.id.yycb:
                ktcb.setChecked(false);
                xycb.setChecked(false);
                break;
            case R.id.xycb:
                yycb.setChecked(false);
                ktcb.setChecked(false);
                break;
            // Returns "type" as kt, yy or xy. With nothing ticked, the result is still
            // RESULT_OK but carries no extra.
            case R.id.byqd_bg:
                Intent intent = new Intent();
                // The if/else order gives kt priority, though the clearing above already keeps at
                // most one box ticked.
                if (ktcb.isChecked()) {
                    intent.putExtra("type", "kt");
                } else if (yycb.isChecked()) {
                    intent.putExtra("type", "yy");
                } else if (xycb.isChecked()) {
                    intent.putExtra("type", "xy");
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }
}
