/*
 * Converts between pixels, dp and packed text units using the implementer's density and font
 * scale. Pixel conversions multiply or divide by getDensity. Text-unit conversions use a
 * FontScaleCurve when the font scale is at least 1.03 and forScale finds one; otherwise they scale
 * linearly by getFontScale. A text unit whose type does not equal the expected constant is
 * reported through ErrorLog and converts to 0.
 */
package unnamed;

public interface Density {
    float getDensity();

    float getFontScale();

    default float pxToDp(float f) {
        return f / getDensity();
    }

    /**
     * Example: at font scale 1.0 a value of 14 takes the linear branch (1.0 < 1.03) and gives 14.
     * At 2.0 a curve is used if one exists, else 14 × 2.0 = 28.
     */
    default float spToDp(long j) {
        if (TextUnitTypes.equalsType(TextUnits.type(j), 4294967296L)) {
            float[] scaleKeys = FontScaleTables.SCALE_KEYS;
            if (getFontScale() >= 1.03f) {
                FontScaleCurve curve = FontScaleTables.forScale(getFontScale());
                return curve == null ? TextUnits.value(j) * getFontScale() : curve.convertSpToDp(TextUnits.value(j));
            }
            return TextUnits.value(j) * getFontScale();
        }
        ErrorLog.report("Only Sp can convert to Px");
        return 0.0f;
    }

    default float toDpFromInt(int i) {
        return ((float) i) / getDensity();
    }

    default float toPx(float f) {
        return getDensity() * f;
    }

    default long toPxSize(long j) {
        // The sentinel constant passes through unchanged instead of being unpacked and scaled;
        // toDpSize below does the same.
        return j != 9205357640488583168L ? ComposerSetters.packSize(toPx(DpSizes.width(j)), toPx(DpSizes.height(j))) : 9205357640488583168L;
    }

    default float toPxFromTextUnit(long j) {
        if (TextUnitTypes.equalsType(TextUnits.type(j), 4294967296L)) {
            return toPx(spToDp(j));
        }
        ErrorLog.report("Only Sp can convert to Px");
        return 0.0f;
    }

    default long toTextUnit(float f) {
        float[] scaleKeys = FontScaleTables.SCALE_KEYS;
        if (getFontScale() >= 1.03f) {
            FontScaleCurve curve = FontScaleTables.forScale(getFontScale());
            // Inverse of spToDp: a curve maps dp back, otherwise dp is divided by the font scale,
            // and the result is packed with the same type constant spToDp accepts.
            return SpacerComposables.packTextUnit(curve != null ? curve.convertDpToSp(f) : f / getFontScale(), 4294967296L);
        }
        return SpacerComposables.packTextUnit(f / getFontScale(), 4294967296L);
    }

    default long toDpSize(long j) {
        return j != 9205357640488583168L ? DpSizeFactory.pack(pxToDp(Sizes.width(j)), pxToDp(Sizes.height(j))) : 9205357640488583168L;
    }

    default long pxToTextUnit(float f) {
        return toTextUnit(pxToDp(f));
    }

    default int roundToPx(long j) {
        return Math.round(toPxFromTextUnit(j));
    }

    default int roundFloatToPx(float f) {
        float px = toPx(f);
        // Both positive and negative infinity return Integer.MAX_VALUE; NaN falls through to
        // Math.round, which gives 0.
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }
}
