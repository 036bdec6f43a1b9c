/*
 * Sorts the stored notifications into unread and read lists, shows each list in its own
 * RecyclerView section, and falls back to an empty-state view when there are none. onCreate
 * creates the binding, the database helper and both lists, attaches the back and clear-all
 * listeners, and then calls updateLists, which reads all of those fields. updateLists empties both
 * lists before refilling them, so it can be called again to redraw the screen. Leaving with the
 * system back button sets every stored notification's count to 0, so all of them show as read on
 * the next visit.
 */
package com.galteza.vpn.activities.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galteza.vpn.R;

import app.common.BaseActivity;
import app.storage.AppDatabaseHelper;
import app.menu.MessageReadAdapter;
import app.menu.MessageUnreadAdapter;
import app.model.InfoRecord;
import app.ui.binding.NotificationsBaseBinding;
import app.ui.notification.NotificationClearListener;
import app.ui.notification.NotificationDeleteListener;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity {
    public Activity activity = this;
    public NotificationsBaseBinding binding;
    public LinearLayoutManager layoutManager;
    public AppDatabaseHelper database;
    public ArrayList<InfoRecord> readNotifications;
    public ArrayList<InfoRecord> unreadNotifications;
    public MessageReadAdapter readAdapter;
    public MessageUnreadAdapter unreadAdapter;

    public final void updateLists() {
        readNotifications.clear();
        unreadNotifications.clear();
        database.getNotifications();
        // A count of 1 marks a notification that has not been seen yet
        for (int i = 0; i < database.getNotifications().size(); i++) {
            // Only a count of exactly 1 counts as unread; 0 or any other value, such as 2, puts
            // the row in the read list.
            if (database.getNotifications().get(i).count == 1) {
                unreadNotifications.add(database.getNotifications().get(i));
            } else {
                readNotifications.add(database.getNotifications().get(i));
            }
        }
        // Each call builds a new adapter and layout manager instead of updating the old ones, so a
        // refresh replaces the section's whole contents.
        if (readNotifications.size() > 0) {
            readAdapter = new MessageReadAdapter(activity, readNotifications);
            binding.rvReadNotification.setAdapter(readAdapter);
            layoutManager = new LinearLayoutManager(activity);
            binding.rvReadNotification.setLayoutManager(layoutManager);
            binding.llRead.setVisibility(View.VISIBLE);
        } else {
            binding.llRead.setVisibility(View.GONE);
        }
        if (unreadNotifications.size() > 0) {
            unreadAdapter = new MessageUnreadAdapter(activity, unreadNotifications);
            binding.rvUnReadNotification.setAdapter(unreadAdapter);
            layoutManager = new LinearLayoutManager(activity);
            binding.rvUnReadNotification.setLayoutManager(layoutManager);
            binding.llUnRead.setVisibility(View.VISIBLE);
        } else {
            // With no unread section above it, the read section's background is set to white.
            binding.llUnRead.setVisibility(View.GONE);
            binding.llRead.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }

        // Both lists empty: the list area is swapped for the empty-state view, and clear-all
        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (unreadNotifications.size() == 0 && readNotifications.size() == 0) {
            binding.llNotifications.setVisibility(View.GONE);
            binding.llNoNotifications.setVisibility(View.VISIBLE);
            binding.btnClearAll.setVisibility(View.INVISIBLE);
        } else {
            binding.btnClearAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The update runs on every system back press, after the default back handling has started;
        // the toolbar back icon goes through NotificationClearListener instead.
        super.onBackPressed();
        // Leaving the screen marks every notification as seen
        database.getWritableDatabase().execSQL("UPDATE Notification SET count = 0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before updateLists runs, because that method writes to its views.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_notifiction);
        database = new AppDatabaseHelper(activity);
        readNotifications = new ArrayList<>();
        unreadNotifications = new ArrayList<>();
        setStatusBarColor(ContextCompat.getColor(this, R.color.colorDarkBlue));
        binding.ivBack.setOnClickListener(new NotificationClearListener(this));
        binding.btnClearAll.setOnClickListener(new NotificationDeleteListener(this));
        updateLists();
    }

}
