/*
 * Builds a fixed set of 25 sample food entries once, when the class is first loaded, and exposes
 * the same objects both as an ordered list and as a map keyed by id. Each entry takes its position
 * as its id and gets random "per" and calorie values, so the values change on every process start.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FoodContent {

    /**
     * An array of sample (dummy) items.
     */
    public static final List<FoodItem> ITEMS = new ArrayList<FoodItem>();

    /**
     * A map of sample (dummy) items, by ID.
     */
    public static final Map<String, FoodItem> ITEM_MAP = new HashMap<String, FoodItem>();

    /**
     * Number of sample entries the static block creates; ids run from "1" to COUNT.
     */
    private static final int COUNT = 25;

    static {
        // Add some sample items.
        for (int i = 1; i <= COUNT; i++) {
            // Positions start at 1, so the first id is "1", not "0".
            addItem(createDummyItem(i));
        }
    }

    private static void addItem(FoodItem item) {
        ITEMS.add(item);
        // A put with an id already in the map would replace the old entry, but the ids here are
        // distinct positions, so list and map stay the same size.
        ITEM_MAP.put(item.id, item);
    }

    private static FoodItem createDummyItem(int position) {
        // A fresh Random on each call. nextInt(200) yields 0..199, so ckal lands in 1..200 and per
        // in 1..100.
        final Random rand = new Random();
        final int ckal = rand.nextInt(200) + 1;
        final int per = rand.nextInt(100) + 1;
        // The constructor takes id, per, calories in that order, which is not the order the two
        // values were drawn in.
        return new FoodItem(String.valueOf(position), String.valueOf(per), String.valueOf(ckal));
    }

    private static String makeDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    /**
     * A dummy item representing a piece of content.
     */
    public static class FoodItem {
        public final String id;
        public final String per;
        public final String calories;

        public FoodItem(String id, String per, String calories) {
            this.id = id;
            this.per = per;
            this.calories = calories;
        }

        public String getId() {
            return id;
        }

        public String getPer() {
            return per;
        }

        public String getCalories() {
            return calories;
        }
    }
}
