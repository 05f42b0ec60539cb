/*
 * Only carries SelectionProvider, through which an implementer hands out its
 * SelectedItemCollection; the class can't be built from outside.
 */
package com.zenmerex.vchat.album.internal.ui

import com.zenmerex.vchat.album.internal.model.SelectedItemCollection

/**
 * Holds the contract of the album grid's host; the grid itself is shown by AlbumFragment.
 */
class MediaSelectionFragment private constructor() {

    interface SelectionProvider {
        fun provideSelectedItemCollection(): SelectedItemCollection
    }
}
