// Stand-in for an RFC 3161 time-stamp server (the signing code's default TSA host, which these machines
// cannot reach): a small HTTP server on loopback that really stamps each request it is sent, with
// BouncyCastle's TSP classes and a key and certificate of its own made at start. A request to a path
// under /reject/ is answered with a rejection (status 2, failure badAlg), as a refusing server answers.
// Tests start it in-process; for a try, run
//   java -cp target/sdk/lib/adt.jar tsa.TimeStampServer [port]
// and pass -tsa http://localhost:<port>/ to the tool.
package tsa;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cmp.PKIStatus;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

public class TimeStampServer {
	/** the policy under which this server stamps */
	public static final String POLICY = "1.3.6.1.4.1.0.3161.1";

	private final HttpServer server;
	private final X509Certificate certificate;
	private final TimeStampResponseGenerator generator;
	private final AtomicLong serial = new AtomicLong();

	/**
	 * Starts serving on 127.0.0.1 at the port (0: a free one).
	 */
	public TimeStampServer(int port) throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		KeyPair keys = g.generateKeyPair();
		X500Name name = new X500Name("CN=Time Stamp Stand-in");
		long now = System.currentTimeMillis();
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
				new Date(now - 3600000L), new Date(now + 3650L * 24 * 3600000L), name, keys.getPublic());
		// RFC 3161 2.3: the one key purpose, critical
		builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
		certificate = new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));

		TimeStampTokenGenerator tokens = new TimeStampTokenGenerator(
				new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", keys.getPrivate(), certificate),
				new JcaDigestCalculatorProviderBuilder().build().get(
						new org.bouncycastle.asn1.x509.AlgorithmIdentifier(org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.idSHA1)),
				new ASN1ObjectIdentifier(POLICY));
		tokens.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
		generator = new TimeStampResponseGenerator(tokens, TSPAlgorithms.ALLOWED);

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body;
			try (InputStream in = exchange.getRequestBody()) {
				body = in.readAllBytes();
			}
			TimeStampResponse response;
			if (exchange.getRequestURI().getPath().startsWith("/reject/")) {
				response = generator.generateFailResponse(PKIStatus.REJECTION, PKIFailureInfo.badAlg, "request rejected");
			} else {
				response = generator.generate(new TimeStampRequest(body), BigInteger.valueOf(serial.incrementAndGet()), new Date());
			}
			byte[] reply = response.getEncoded();
			exchange.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The URL to pass with -tsa. */
	public String getURL() {
		return "http://localhost:" + getPort() + "/";
	}

	/** The certificate that the stamps' signatures verify with. */
	public X509Certificate getCertificate() {
		return certificate;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		TimeStampServer s = new TimeStampServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("time stamps at " + s.getURL() + " (rejections at " + s.getURL() + "reject/)");
	}
}
