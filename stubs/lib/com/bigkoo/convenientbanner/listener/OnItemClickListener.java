/*
 * Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), not served by any
 * registry: told the 0-based position of a tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
