// Stand-in for the ConvenientBanner library: told which page the user tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
