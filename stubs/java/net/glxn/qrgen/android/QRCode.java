// Stand-in for QRGen's Android module, which no registry serves: encodes text with zxing through
// QRGen core into an Android Bitmap, or into an image file or stream of the chosen type.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.glxn.qrgen.core.AbstractQRCode;
import net.glxn.qrgen.core.exception.QRGenerationException;
import net.glxn.qrgen.core.image.ImageType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QRCode extends AbstractQRCode {

    private final String text;
    private int onColor = 0xFF000000;
    private int offColor = 0xFFFFFFFF;

    protected QRCode(String text) {
        this.text = text;
        qrWriter = new QRCodeWriter();
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    @Override
    public QRCode to(ImageType format) {
        imageType = format;
        return this;
    }

    @Override
    public QRCode withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public QRCode withColor(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
        return this;
    }

    public Bitmap bitmap() {
        try {
            BitMatrix matrix = createMatrix(text);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? onColor : offColor;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }

    @Override
    public File file() {
        try {
            return write(createTempFile());
        } catch (IOException e) {
            throw new QRGenerationException("Failed to create QR image file", e);
        }
    }

    @Override
    public File file(String name) {
        try {
            return write(createTempFile(name));
        } catch (IOException e) {
            throw new QRGenerationException("Failed to create QR image file", e);
        }
    }

    /**
     * JPG is written as JPEG; the other types as PNG, the only lossless format Android writes.
     */
    @Override
    protected void writeToStream(OutputStream stream) throws IOException {
        Bitmap.CompressFormat format = imageType == ImageType.JPG ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        if (!bitmap().compress(format, 100, stream)) {
            throw new IOException("Could not write the QR image");
        }
    }

    private File write(File file) throws IOException {
        try (OutputStream stream = new FileOutputStream(file)) {
            writeToStream(stream);
        }
        return file;
    }
}
