package app.signature;

import java.security.MessageDigest;

import t0.k_2;

/**
 * Stateless, so one shared INSTANCE serves every use.
 */
public final class EmptySignature implements k_2 {

    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds no bytes, so the digest is left unchanged.
     */
    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
