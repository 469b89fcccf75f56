/*
 * Orders option map entries by ascending integer key, so that setData lists options in
 * option-number order; the adapter reference plays no part in the comparison.
 */
package com.dalrinor.im2.controller.adapter;

import java.util.Comparator;
import java.util.Map;

class OptionKeyComparator implements Comparator<Map.Entry<Integer, String>> {
    final VoteOptionAdapter adapter;

    OptionKeyComparator(VoteOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Map.Entry<Integer, String> o1, Map.Entry<Integer, String> o2) {
        return o1.getKey() - o2.getKey();
    }
}
