/*
 * Holds a station row's name, index and transfer views, kept in its tag.
 */
package com.peltevan.dzbus.adapter;

import android.widget.TextView;

class StationViewHolder {
	TextView nameText;
	TextView indexText;
	TextView containText;
}
