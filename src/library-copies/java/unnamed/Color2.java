/*
 * Packs colours into one long and reads them back. The low 6 bits of the value pick a colour space
 * from ColorSpaceTable.byId. When those bits are zero, each channel is an 8-bit byte. Otherwise
 * red, green and blue are half-precision floats and alpha is a 10-bit field. The static methods
 * decode the packed long directly, and convert, withAlpha and formatColor are built on those
 * readers. Instances only wrap the long for equality, hashing and printing.
 */
package unnamed;

public final class Color2 {
    public static final long Black = EmptySerializers.fromArgb(4278190080L);
    public static final long Blue;
    public static final int DefaultSpace;
    public static final long Red;
    public static final long Transparent;
    public static final long Unspecified;
    public static final long White;
    /**
     * The packed colour: the low 6 bits hold the colour space id, and the layout of the upper bits
     * depends on whether that id is zero.
     */
    public final long value;

    static {
        DefaultSpace = 0;
        EmptySerializers.fromArgb(4282664004L);
        EmptySerializers.fromArgb(4287137928L);
        EmptySerializers.fromArgb(4291611852L);
        White = EmptySerializers.fromArgb(4294967295L);
        Red = EmptySerializers.fromArgb(4294901760L);
        EmptySerializers.fromArgb(4278255360L);
        Blue = EmptySerializers.fromArgb(4278190335L);
        EmptySerializers.fromArgb(4294967040L);
        EmptySerializers.fromArgb(4278255615L);
        EmptySerializers.fromArgb(4294902015L);
        Transparent = EmptySerializers.fromInt(0);
        Unspecified = EmptySerializers.fromComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceTable.unspecified);
    }

    public Color2(long value) {
        this.value = value;
    }

    public static final long convert(long color, ColorSpaceInfo target) {
        ColorSpaceInfo colorSpaceOf = colorSpaceOf(color);
        int sourceId = colorSpaceOf.id;
        int targetId = target.id;
        ColorConnector connector;
        // OR-ing the two ids gives a negative result when either id is negative, since that sets
        // the sign bit. Such spaces get a fresh connector on every call and bypass the cache.
        if ((sourceId | targetId) < 0) {
            connector = DelayHelper.connect(colorSpaceOf, target);
        } else {
            // Connectors between registered color spaces are cached by their combined ids.
            IntKeyMap cache = ConnectorCache.cache;
            // The source id fills the low 6 bits and the target id sits above it. For example,
            // source 1 and target 2 give 1 | 128 = 129. Keys stay distinct while source ids are
            // below 64.
            int key = sourceId | (targetId << 6);
            Object cached = cache.get(key);
            // On a miss the connector is built once and stored, so later conversions between the
            // same pair reuse it.
            if (cached == null) {
                cached = DelayHelper.connect(colorSpaceOf, target);
                cache.set(key, cached);
            }
            connector = (ColorConnector) cached;
        }
        return connector.transform(color);
    }

    public static long withAlpha(float alpha, long color) {
        // Rebuilds the colour from its decoded red, green and blue floats and its own colour
        // space, with only alpha replaced.
        return EmptySerializers.fromComponents(redOf(color), greenOf(color), blueOf(color), alpha, colorSpaceOf(color));
    }

    public static final boolean isSameColor(long color, long other) {
        // Compares raw packed bits, so the same visible colour stored in two different colour
        // spaces counts as different.
        return color == other;
    }

    public static final float alphaOf(long color) {
        float component;
        float max;
        // With space id 0, alpha is the top byte over 255; for example, a top byte of 128 gives
        // about 0.502. Other spaces store alpha as a 10-bit field at bit 6, divided by 1023.
        if ((63 & color) == 0) {
            component = (float) CommonUtils.ulongToDouble((color >>> 56) & 255);
            max = 255.0f;
        } else {
            component = (float) CommonUtils.ulongToDouble((color >>> 6) & 1023);
            max = 1023.0f;
        }
        return component / max;
    }

    public static final float blueOf(long color) {
        // With space id 0, blue is the byte at bits 32..39 over 255.
        if ((color & 63) == 0) {
            return ((float) CommonUtils.ulongToDouble((color >>> 32) & 255)) / 255.0f;
        }
        // Decodes the half-precision float stored in bits 16..31.
        short bits = (short) (int) ((color >>> 16) & 65535);
        int sign = 32768 & bits;
        int exponent = ((65535 & bits) >>> 10) & 31;
        int mantissa = bits & 1023;
        int outMantissa;
        // A zero exponent with a nonzero mantissa is subnormal. The value is built as a float
        // holding the mantissa, minus HalfFloatConstants.DENORMAL_OFFSET, and the sign is applied
        // at the end.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_OFFSET;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            // Zero exponent and zero mantissa give a zero that keeps only the sign bit.
            exponent = 0;
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            // The all-ones half exponent maps to the all-ones float exponent 255, so infinities
            // and NaNs keep their class.
            if (exponent == 31) {
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 4194304;
                }
            } else {
                // Moves from the half bias to the float bias (127 − 15 = 112). For example, a half
                // exponent of 15 becomes 127, which is the exponent of 1.0.
                exponent += 112;
            }
        }
        // The sign sits at bit 15 of the half, so shifting it left by 16 lands it on the float's
        // sign bit 31.
        return Float.intBitsToFloat((exponent << 23) | (sign << 16) | outMantissa);
    }

    public static final ColorSpaceInfo colorSpaceOf(long color) {
        float[] sharedValues = ColorSpaceTable.sharedValues;
        // Indexes the table with the low 6 bits, so any id from 0 to 63 is looked up without a
        // range check.
        return ColorSpaceTable.byId[(int) (63 & color)];
    }

    public static final float greenOf(long color) {
        // Same decoding as blueOf, except the byte is at bits 40..47 and the half float at bits
        // 32..47.
        if ((color & 63) == 0) {
            return ((float) CommonUtils.ulongToDouble((color >>> 40) & 255)) / 255.0f;
        }
        // Decodes the half-precision float stored in bits 32..47.
        short bits = (short) (int) ((color >>> 32) & 65535);
        int sign = 32768 & bits;
        int exponent = ((65535 & bits) >>> 10) & 31;
        int mantissa = bits & 1023;
        int outMantissa;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_OFFSET;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 4194304;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat((exponent << 23) | (sign << 16) | outMantissa);
    }

    public static final float redOf(long color) {
        // Same decoding again, with the byte at bits 48..55 and the half float in the top 16 bits.
        if ((color & 63) == 0) {
            return ((float) CommonUtils.ulongToDouble((color >>> 48) & 255)) / 255.0f;
        }
        // Decodes the half-precision float stored in bits 48..63.
        short bits = (short) (int) ((color >>> 48) & 65535);
        int sign = 32768 & bits;
        int exponent = ((65535 & bits) >>> 10) & 31;
        int mantissa = bits & 1023;
        int outMantissa;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatConstants.DENORMAL_OFFSET;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 4194304;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat((exponent << 23) | (sign << 16) | outMantissa);
    }

    public static String formatColor(long color) {
        StringBuilder sb = new StringBuilder("Color(");
        sb.append(redOf(color));
        sb.append(", ");
        sb.append(greenOf(color));
        sb.append(", ");
        sb.append(blueOf(color));
        sb.append(", ");
        sb.append(alphaOf(color));
        sb.append(", ");
        // The result reads "Color(r, g, b, a, " followed by the colour space name and a closing
        // parenthesis.
        return RememberHolder.appendClosing(sb, colorSpaceOf(color).name, ')');
    }

    public final boolean equals(Object obj) {
        // Equality and hashing use only the packed value, matching isSameColor.
        if (obj instanceof Color2) {
            return this.value == ((Color2) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return formatColor(this.value);
    }
}
