/*
 * Callback that receives a clicked row's view and its adapter position.
 */
package com.calvazo.layar21;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
