// Stand-in for the BGAQRCode scanner view (not served by the registry). This machine has no camera: the stand-in camera "sees" the picture file named by the system property qrcode.camera.picture; with none it finds nothing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private Delegate delegate;
    private boolean cameraOn, scanRectShown, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4);
    }

    /** The text of the QR code in the picture file, or null. Called on a background thread. */
    protected abstract String decode(String picturePath);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    // Decodes one frame; a found code goes to the delegate once, and startSpot looks again.
    public void startSpot() {
        if (!cameraOn || spotting) {
            return;
        }
        spotting = true;
        final String picturePath = System.getProperty("qrcode.camera.picture");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = picturePath == null ? null : decode(picturePath);
                if (text != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (spotting && delegate != null) {
                                spotting = false;
                                delegate.onScanQRCodeSuccess(text);
                            }
                        }
                    });
                }
            }
        }, "qrcode-decode").start();
    }

    public void stopCamera() {
        cameraOn = scanRectShown = spotting = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scanRectShown) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
