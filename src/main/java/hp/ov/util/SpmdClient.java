package hp.ov.util;

/**
 * The application that registers with the process manager through Spmd.
 */
public interface SpmdClient {
}
