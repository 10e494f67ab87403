// Stand-in for the BGAQRCode ZXing scanner view (not served by the registry): QRCodeView whose frames QRCodeDecoder reads.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decode(String picturePath) {
        return QRCodeDecoder.syncDecodeQRCode(picturePath);
    }
}
