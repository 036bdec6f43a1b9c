/*
 * Rebuilds the account activity's item lists from the given items. infoItems gets a fresh copy,
 * and detailItems gets one key value entry per item, made from its question and answer, in the
 * same order.
 */
package e.i.a.v.menu;

import com.galteza.vpn.activities.menu.AccountActivity;

import app.servers2.KeyValue;

import java.util.ArrayList;
import java.util.List;

public final class UpdateAccountsRunnable implements Runnable {
	
	public final AccountActivity activity;
	public final List faqItems;
	
	public UpdateAccountsRunnable(AccountActivity activity, List faqItems) {
		this.activity = activity;
		this.faqItems = faqItems;
	}
	
	/**
	 * copies the given items and builds a key value pair for each of them
	 */
	@Override
	public final void run() {
		AccountActivity activity = this.activity;
		
		// New lists are made on each run instead of clearing the old ones, so lists from an
		// earlier run are not altered.
		activity.infoItems = new ArrayList<>();
		activity.infoItems.addAll(faqItems);
		activity.detailItems = new ArrayList<>();
		int size = activity.infoItems.size();
		
		for (int i = 0; i < size; i++) {
			activity.detailItems.add(new KeyValue(activity.infoItems.get(i).question, activity.infoItems.get(i).answer));
		}
	}
}
