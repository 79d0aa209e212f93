/*
 * Factory that builds a new PlatformTlsAdapter for any SSL socket in create, while matchesSocket
 * reports false for every socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        return new PlatformTlsAdapter();
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        boolean supported = PlatformTlsAdapter.SUPPORTED;
        return false;
    }
}
