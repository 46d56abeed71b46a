/*
 * A brush whose createShader returns the shader given at construction on every call.
 */
package unnamed;

import android.graphics.Shader;

public final class FixedShaderBrush extends AbstractShaderBrush {

    public final Shader shader;

    public FixedShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override
	public final Shader createShader(long j2) {
        return shader;
    }
}
