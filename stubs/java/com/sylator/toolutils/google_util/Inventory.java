/*
 * Stand-in for the Google Play in-app billing helper (not Google's code): the items the user owns,
 * as IabHelper.queryInventoryAsync answers them. The stand-in's inventory is always empty.
 */
package com.sylator.toolutils.google_util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

    Inventory() {
    }

    /** Every owned, not yet consumed purchase (none in the stand-in). */
    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>();
    }
}
