/*
 * Wraps a layout whose root view is itself the barcode scanner view, so bind needs no child
 * lookups. inflate inflates the layout and optionally attaches it; bind casts that root and stores
 * the same object twice, as the private root and as the public barcodeScannerView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserQrCodeDetectBinding implements ViewBinding {
    public final DecoratedBarcodeView barcodeScannerView;
    private final DecoratedBarcodeView rootView;

    private ActivityUserQrCodeDetectBinding(DecoratedBarcodeView rootView, DecoratedBarcodeView barcodeScannerView) {
        this.rootView = rootView;
        this.barcodeScannerView = barcodeScannerView;
    }

    @Override // g.l.a
    public DecoratedBarcodeView getRoot() {
        return this.rootView;
    }

    public static ActivityUserQrCodeDetectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUserQrCodeDetectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_qr_code_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserQrCodeDetectBinding bind(View rootView) {
        // Only a null root is rejected, with the message "rootView". A non-null root of any other
        // class fails the cast with ClassCastException.
        if (rootView != null) {
            DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) rootView;
            return new ActivityUserQrCodeDetectBinding(decoratedBarcodeView, decoratedBarcodeView);
        }
        throw new NullPointerException("rootView");
    }
}
