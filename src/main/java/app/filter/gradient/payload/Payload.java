package app.filter.gradient.payload;

/**
 * 载荷
 */
public interface Payload {
}
