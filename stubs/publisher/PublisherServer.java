/*
 * Stand-in for the publisher's file server (http://www.samplepublisher.example/files/...), which
 * cannot be reached from these machines. It answers GET /files/<name> with the file <name> of a
 * folder, and it works as the HTTP proxy that the JVM's http.proxyHost/http.proxyPort settings
 * name: a proxied request carries the whole URL, whose path picks the file, so the app's URLs
 * stay as they are.
 */
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PublisherServer
{
	private final HttpServer server;

	/** Starts serving the files of folder on a free port of this machine. */
	public PublisherServer(final File folder) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/files/", (HttpExchange exchange) -> {
			File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public void useAsProxy()
	{
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop()
	{
		server.stop(0);
	}
}
