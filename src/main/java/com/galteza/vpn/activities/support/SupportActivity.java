/*
 * Shows a vertical list of KeyValue items passed in the launching intent under "keyData", through
 * a SupportAdapter, and closes through a SupportCloseListener on the back button.
 */
package com.galteza.vpn.activities.support;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galteza.vpn.R;

import app.common.BaseActivity;
import app.menu.SupportAdapter;
import app.servers2.KeyValue;
import app.servers2.SupportCloseListener;
import app.ui.binding.RecyclerBaseBinding;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public class SupportActivity extends BaseActivity{

    public ArrayList<KeyValue> items;
    public RecyclerBaseBinding binding;
    public Activity activity=SupportActivity.this;
    public SupportAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_support);
        setStatusBarColor(ContextCompat.getColor(SupportActivity.this, R.color.colorDarkBlue));

        try
        {
            // This empty list is replaced on the next line, and items is null when the intent has
            // no "keyData" extra.
            items=new ArrayList<KeyValue>();
            items=(ArrayList<KeyValue>)getIntent().getSerializableExtra("keyData");
            // With a missing or empty list no adapter is set and the list stays blank.
            if(items!=null && items.size()>0) {
                adapter=new SupportAdapter(activity,items);
                binding.rvItems.setAdapter(adapter);
            }
            // The layout manager is set even when no adapter was attached.
            binding.rvItems.setLayoutManager(new LinearLayoutManager(SupportActivity.this, RecyclerView.VERTICAL, false));

        } catch (Exception e)
        {
            // Any failure while reading the extra is only printed; the screen still opens and the
            // back button below is still wired.
            e.printStackTrace();
        }

        binding.ivBack.setOnClickListener(new SupportCloseListener(SupportActivity.this));


    }

}
