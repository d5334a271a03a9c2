package com.adobe.air;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Not yet joined: placeholder of the self-signed certificate creator; holds what the compile needs.
 */
public class CertificateCreator {
	public void setKeyType(String type) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setOutput(File file) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setPassword(String password) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setName(String name) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setOrganizationalUnit(String unit) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setOrganizationName(String name) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setValidity(String years) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void setCountry(String country) { throw new UnsupportedOperationException("not yet joined: -certificate"); }
	public void create() throws IOException, GeneralSecurityException { throw new UnsupportedOperationException("not yet joined: -certificate"); }
}
