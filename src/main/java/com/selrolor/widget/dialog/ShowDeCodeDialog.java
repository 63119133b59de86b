/*
 * Shows a QR code for a URL given beforehand, drawn into a square image view, and closes when the
 * image is tapped. setUrl must be called before the view is built. The code is rendered by
 * encoding the URL with ZXing into a bit matrix and copying it pixel by pixel into a bitmap.
 */
package com.selrolor.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrolor.utils.ConvertDipPx;

import java.util.HashMap;
import java.util.Map;

/**
 * Description  : 显示活动门票的签到二维码，点击关闭
 */
public class ShowDeCodeDialog extends AbsDialogFragment {

    /**
     * Held only in memory, not in the fragment's arguments.
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Without a code to show, also when recreated by the system, the dialog closes.
        if (TextUtils.isEmpty(url)) {
            dismiss();
            return null;
        }
        // The same 240 dp pixel size is used for encoding and for the bitmap, so each matrix cell
        // maps to exactly one pixel.
        int size = ConvertDipPx.dip2px(getContext(), 240);
        ImageView qrIv = new ImageView(getActivity());
        // createQrCode returns null when encoding fails, which leaves the image view empty.
        qrIv.setImageBitmap(createQrCode(url, size));
        qrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return qrIv;
    }

    private static Bitmap createQrCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content be encoded. A margin of 1 keeps the quiet zone around the
        // code narrow.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major layout: with size 720, the cell at x 3, y 2 goes to index 2 * 720
                    // + 3 = 1443.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Content too long for a QR code ends up here.
            return null;
        }
    }
}
