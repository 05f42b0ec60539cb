/*
 * Computes quadratic easing between a start and end intensity over a given duration, for filter
 * transitions driven by elapsed time.
 */
package project.android.imageprocessing.filter.effect;

public class FilterTransUtils {
    private float begin = 0.0f;
    private float end = 0.0f;

    private float duration = 0.0f;
    private float transferRange = 0.0f;

    /**
     * 滤镜过渡借口，仿动画过渡接口
     * @param begin 过渡开始强度
     * @param end 过渡结束强度
     * @param duration 过渡时间
     */
    public FilterTransUtils(float begin, float end, float duration) {
        this.begin = begin;
        this.end = end;
        this.duration = duration;
        this.transferRange = end - begin;
    }

    /**
     * Ease-in curve: begin + range * (time / duration)^2. With begin 0, end 1 and duration 2, a
     * time of 1 gives 0.25.
     */
    public float evaluateAtTimeIn(float time) {
        float advance = time / duration;
        return (transferRange * advance * advance + begin);
    }

    /**
     * The first half of the duration accelerates and the second half decelerates; at half the
     * duration the result is begin + range / 2, and at the full duration it reaches end.
     */
    public float evaluateAtTimeInOut(float time) {
        //此处时间参数为过渡时间，即在过渡时间范围内的时间，不是总的播放时间
        float i = time / (duration / 2f);
        if (i < 1) {
            return transferRange / 2 * i * i + begin;
        } else {
            --i;
            return -transferRange / 2 * ((i) * (i - 2) - 1) + begin;
        }
    }

    /**
     * Only the duration changes; the range fixed in the constructor stays the same.
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }
}
