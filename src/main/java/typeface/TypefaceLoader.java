/*
 * Turns the first usable FontResponse into a Typeface by memory-mapping its file and wrapping it
 * as a single-font family with a custom fallback. One shared instance is exposed as impl.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

import java.io.IOException;
import java.nio.MappedByteBuffer;

import buffers.BufferMapper;
import fontinfo.FontResponse;

/** Builds typefaces from font files. */
public final class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    private TypefaceLoader() {
    }

    /** The typeface of the first found font, in the given style; null when it cannot be read. */
    public Typeface createTypeface(Context context, FontResponse[] fonts, int style) throws IOException {
        for (FontResponse font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            // Only the first response with code 0 is tried; a null mapping ends the search without
            // trying later responses.
            MappedByteBuffer buffer = BufferMapper.mapFile(context, font.uri);
            if (buffer == null) {
                return null;
            }
            // Font.Builder.build throws IOException when the bytes are not a readable font, and
            // that exception propagates to the caller.
            FontFamily family = new FontFamily.Builder(new Font.Builder(buffer).build()).build();
            return Typeface.create(new Typeface.CustomFallbackBuilder(family).build(), style);
        }
        return null;
    }
}
