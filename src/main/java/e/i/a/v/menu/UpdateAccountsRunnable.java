package e.i.a.v.menu;

import com.galteza.vpn.activities.menu.AccountActivity;

import app.servers2.KeyValue;

import java.util.ArrayList;
import java.util.List;

public final class UpdateAccountsRunnable implements Runnable {
	
	public final AccountActivity activity;
	public final List accounts;
	
	public UpdateAccountsRunnable(AccountActivity activity, List accounts) {
		this.activity = activity;
		this.accounts = accounts;
	}
	
	/**
	 * copies the given items and builds a key value pair for each of them
	 */
	@Override
	public final void run() {
		AccountActivity activity = this.activity;
		List accounts = this.accounts;
		List list_items = accounts;
		
		// Both lists are replaced with new instances, so references taken earlier keep the old
		// contents.
		activity.infoItems = new ArrayList<>();
		activity.infoItems.addAll(list_items);
		activity.detailItems = new ArrayList<>();
		int size = activity.infoItems.size();
		
		// detailItems gets one KeyValue per info item, in the same order. An empty input gives two
		// empty lists.
		for (int i = 0; i < size; i++) {
			activity.detailItems.add(new KeyValue(activity.infoItems.get(i).question, activity.infoItems.get(i).answer));
		}
	}
}
