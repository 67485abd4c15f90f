/*
 * Lets a listener receive a Sector through onViewClickListener.
 */
package com.ixlelio.ggyd.layer;

import com.ixlelio.ggyd.model.Sector;

public interface GridInterface {
    void onViewClickListener(Sector sector);
}
