/*
 * Converts colours between a Lab space and XYZ when variant is 0; any other variant passes three
 * components through, clamped to [-2, 2]. Every method switches on variant and clamps its inputs
 * to the ranges that getMinValue and getMaxValue report before converting. toWideXyz returns the
 * first two XYZ components packed into one long and toLinearChannel returns the third. transformTo
 * goes from XYZ back to Lab and hands the result to ColorUtils.convertToSpace.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace {
    public final int variant;

    @Override
    public final float getMaxValue(int component) {
        switch (this.variant) {
            case 0:
                // Component 0 is lightness in [0, 100]; the other components span [-128, 128].
                return component == 0 ? 100.0f : 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public final float getMinValue(int component) {
        switch (this.variant) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public final long toWideXyz(float v0, float v1, float v2) {
        switch (this.variant) {
            case 0: {
                if (v0 < 0.0f) {
                    v0 = 0.0f;
                }
                if (v0 > 100.0f) {
                    v0 = 100.0f;
                }
                if (v1 < -128.0f) {
                    v1 = -128.0f;
                }
                if (v1 > 128.0f) {
                    v1 = 128.0f;
                }
                // Example: L = 50 and a = 0 give fy = 66/116 ≈ 0.569, which is above the
                // threshold, so y = 0.569³ ≈ 0.184 before scaling by the white point.
                float fy = (v0 + 16.0f) / 116.0f;
                float fx = (v1 * 0.002f) + fy;
                float x;
                // Above the threshold the inverse is a cube and below it a straight line. At the
                // threshold both give about 0.008856, so the curve has no jump.
                if (fx > 0.20689656f) {
                    x = fx * fx * fx;
                } else {
                    x = (fx - 0.13793103f) * 0.12841855f;
                }
                float y;
                if (fy > 0.20689656f) {
                    y = fy * fy * fy;
                } else {
                    y = (fy - 0.13793103f) * 0.12841855f;
                }
                float[] whitePoint = DelayHelper.WHITE_POINT;
                float scaledX = x * whitePoint[0];
                float scaledY = y * whitePoint[1];
                // Raw float bits keep the exact values. The mask stops Y's sign bit from spreading
                // into the high word that holds X.
                return ((long) Float.floatToRawIntBits(scaledX)) << 32 | (((long) Float.floatToRawIntBits(scaledY)) & 4294967295L);
            }
            default:
                if (v0 < -2.0f) {
                    v0 = -2.0f;
                }
                if (v0 > 2.0f) {
                    v0 = 2.0f;
                }
                if (v1 < -2.0f) {
                    v1 = -2.0f;
                }
                if (v1 > 2.0f) {
                    v1 = 2.0f;
                }
                return (((long) Float.floatToRawIntBits(v0)) << 32) | (((long) Float.floatToRawIntBits(v1)) & 4294967295L);
        }
    }

    /**
     * In the Lab branch Z depends only on lightness v0 and on v2, so v1 is not read. Other
     * variants return v2 clamped to [-2, 2].
     */
    @Override
    public final float toLinearChannel(float v0, float v1, float v2) {
        switch (this.variant) {
            case 0: {
                if (v0 < 0.0f) {
                    v0 = 0.0f;
                }
                if (v0 > 100.0f) {
                    v0 = 100.0f;
                }
                if (v2 < -128.0f) {
                    v2 = -128.0f;
                }
                if (v2 > 128.0f) {
                    v2 = 128.0f;
                }
                // Example: L = 50 and b = 0 give fz ≈ 0.569 and z ≈ 0.184 before scaling by the
                // white point's third component.
                float fz = (v0 + 16.0f) / 116.0f - (v2 * 0.005f);
                float z;
                if (fz > 0.20689656f) {
                    z = fz * fz * fz;
                } else {
                    z = 0.12841855f * (fz - 0.13793103f);
                }
                return z * DelayHelper.WHITE_POINT[2];
            }
            default:
                if (v2 < -2.0f) {
                    v2 = -2.0f;
                }
                if (v2 > 2.0f) {
                    return 2.0f;
                }
                return v2;
        }
    }

    /**
     * Normalises XYZ by the white point, maps each ratio through a cube root or a linear piece,
     * then derives lightness, a and b from the three results.
     */
    @Override
    public final long transformTo(float x, float y, float z, float alpha, ColorSpace target) {
        switch (this.variant) {
            case 0: {
                float[] whitePoint = DelayHelper.WHITE_POINT;
                float xr = x / whitePoint[0];
                float yr = y / whitePoint[1];
                float zr = z / whitePoint[2];
                // 7.787037 × 0.008856452 + 0.13793103 ≈ 0.2069, which is the cube root of the
                // threshold, so the linear piece meets the cube root there.
                float fx = xr > 0.008856452f ? (float) Math.cbrt(xr) : (xr * 7.787037f) + 0.13793103f;
                float fy;
                if (yr > 0.008856452f) {
                    fy = (float) Math.cbrt(yr);
                } else {
                    fy = (yr * 7.787037f) + 0.13793103f;
                }
                float fz = zr > 0.008856452f ? (float) Math.cbrt(zr) : (zr * 7.787037f) + 0.13793103f;
                // Example: Y equal to the white point's Y gives fy = 1 and lightness 100; equal fx
                // and fy give a = 0.
                float lightness = (116.0f * fy) - 16.0f;
                float a = (fx - fy) * 500.0f;
                float b = (fy - fz) * 200.0f;
                // Results are clamped to the same ranges the other methods accept, so out-of-range
                // XYZ never gives L above 100 or a or b beyond ±128.
                if (lightness < 0.0f) {
                    lightness = 0.0f;
                }
                if (lightness > 100.0f) {
                    lightness = 100.0f;
                }
                if (a < -128.0f) {
                    a = -128.0f;
                }
                float limit = 128.0f;
                if (a > 128.0f) {
                    a = 128.0f;
                }
                if (b < -128.0f) {
                    b = -128.0f;
                }
                return ColorUtils.convertToSpace(lightness, a, !(b > 128.0f) ? b : limit, alpha, target);
            }
            default: {
                if (x < -2.0f) {
                    x = -2.0f;
                }
                float limit = 2.0f;
                if (x > 2.0f) {
                    x = 2.0f;
                }
                if (y < -2.0f) {
                    y = -2.0f;
                }
                if (y > 2.0f) {
                    y = 2.0f;
                }
                if (z < -2.0f) {
                    z = -2.0f;
                }
                return ColorUtils.convertToSpace(x, y, !(z > 2.0f) ? z : limit, alpha, target);
            }
        }
    }

    public LabColorSpace(int id, int variant, long model, String name) {
        super(id, name, model);
        this.variant = variant;
    }
}
