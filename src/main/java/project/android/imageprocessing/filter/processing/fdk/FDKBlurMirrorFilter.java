/*
 * Composites two inputs. The band between a quarter and three quarters of the height shows the
 * first input, stretched vertically and mirrored about the centre, and the rest of the frame shows
 * the second input unchanged.
 */
package project.android.imageprocessing.filter.processing.fdk;

public class FDKBlurMirrorFilter extends BaseMultiInputEffectFilter {

    @Override
    protected String getFragmentShader() {
        // x maps through 1−|2x−1|, so x=0.25 and x=0.75 both read 0.5 and x=0.5 reads the right
        // edge; y from 0.25 to 0.75 maps to 0 to 1.
        return "varying highp vec2 textureCoordinate;\n varying highp vec2 textureCoordinate2;\n uniform sampler2D inputImageTexture;\n uniform sampler2D inputImageTexture2;\n void main() {\n     highp vec2 uv = textureCoordinate;\n     if (uv.y >= 0.25 && uv.y <= 0.75) {\n         gl_FragColor = texture2D(inputImageTexture, vec2(1.0 - abs(uv.x * 2.0 - 1.0), (uv.y - 0.25) * 2.0));\n     } else {\n         gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);\n     }\n }\n";
    }

    public FDKBlurMirrorFilter(int inputNums) {
        super(inputNums);
    }
}
