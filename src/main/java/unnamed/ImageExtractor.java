/*
 * Image extractor that picks a PNG or BMP BitmapCodec from the variant byte at construction, then
 * forwards seek, sniff, read and init to that codec. Release and the two private methods do no
 * work.
 */
package unnamed;

import java.io.IOException;

public final class ImageExtractor implements Extractor {
    /**
     * Only variant 1 selects PNG; 0 and every other value select BMP.
     */
    public final byte variant;
    public final BitmapCodec delegate;

    public ImageExtractor(byte variant) {
        this.variant = variant;
        // Two-byte file signatures: 0x424D ("BM") for BMP, 0x8950 for PNG.
        if(variant != 1) {
            BitmapCodec codec = new BitmapCodec(16973, 2, "image/bmp");
            this.delegate = codec;
        }
        else {
            BitmapCodec codec = new BitmapCodec(35152, 2, "image/png");
            this.delegate = codec;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Case 0 and the default branch make the same delegate call, so seeking does not depend on
        // the variant.
        switch(this.variant) {
            case 0: {
                this.delegate.seek(position, timeUs);
                return;
            }
            default: {
                this.delegate.seek(position, timeUs);
                return;
            }
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        // Both branches return the delegate's sniff result unchanged.
        switch(this.variant) {
            case 0: {
                return this.delegate.sniff(input);
            }
            default: {
                return this.delegate.sniff(input);
            }
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        // The delegate's read result is returned as is, whatever the variant.
        switch(this.variant) {
            case 0: {
                return this.delegate.read(input, positionHolder);
            }
            default: {
                return this.delegate.read(input, positionHolder);
            }
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        switch(this.variant) {
            case 0: {
                this.delegate.init(output);
                return;
            }
            default: {
                this.delegate.init(output);
                return;
            }
        }
    }

    @Override
    public final void release() {
        // The switch has no cases, so release performs no work for any variant.
        switch(this.variant) {
        }
    }

    private final void finish() {
    }

    private final void reset() {
    }
}
