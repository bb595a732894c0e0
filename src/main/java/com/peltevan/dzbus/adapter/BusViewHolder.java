/*
 * Holds a bus row's three text views, kept in the row's tag.
 */
package com.peltevan.dzbus.adapter;

import android.widget.TextView;

class BusViewHolder {
	TextView nameText;
	TextView directionText;
	TextView startText;
}
