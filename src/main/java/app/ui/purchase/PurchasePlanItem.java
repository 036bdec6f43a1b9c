/*
 * Serializable holder for one subscription plan on the purchase screen: display strings, a price
 * amount kept as text, and a selected flag.
 */
package app.ui.purchase;

import java.io.Serializable;

public class PurchasePlanItem implements Serializable {

    public String title, description, price, badge, note;
    public boolean selected;
    public String priceAmount;

    {
        title = "";
        description = "";
        price = "";
        priceAmount = "";
        badge = "";
        note = "";
    }

    public PurchasePlanItem(String title, String description, String price,
                            String priceAmount, boolean selected, boolean best, String badge, String note) {

        this.title = title;
        this.description = description;
        this.price = price;
        this.priceAmount = priceAmount;
        this.selected = selected;
        this.badge = badge;
        this.note = note;
    }
}
