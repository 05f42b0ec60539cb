/*
 * A Payload that wraps another Payload in a public field that can be swapped.
 */
package app.filter.gradient.payload.wrap;

import app.filter.gradient.payload.Payload;

/**
 * 可切换载荷
 */
public final class PayloadHolder implements Payload {
    public Payload payload;
}
