package com.adobe.air.nai;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LinuxPackagerTest {
	@Test
	public void packageNameIsTheIdInPackageCharacters() {
		assertEquals("com.example.my-app", LinuxPackager.packageName("com.Example.My_App"));
		assertEquals("0-app", LinuxPackager.packageName("_app"));
	}
}
