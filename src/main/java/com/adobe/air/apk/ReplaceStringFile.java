/*
 * Copies a text file line by line, replacing the source name in two forms: as given, replaced by
 * dest with '.' turned into '/', and with '/' turned into '.', replaced by dest unchanged. For
 * source "com/x" and dest "org.y", "Lcom/x/A;" becomes "Lorg/y/A;" and "com.x.A" becomes
 * "org.y.A". Each kept line ends in "\n", and writeBytes keeps only the low byte of each char.
 */
package com.adobe.air.apk;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReplaceStringFile {
    public static void replace(String inputFile, String outputFile, 
		    String source, String dest) throws IOException{
	try 
	{
	    DataOutputStream dOutputStream = null;
	    FileInputStream  fInputStream  = new FileInputStream(inputFile);
	    try {
	    BufferedReader br = new BufferedReader(new InputStreamReader(fInputStream));
	    FileOutputStream fOutputStream = new FileOutputStream(outputFile);
	    try {
	    dOutputStream=new DataOutputStream(fOutputStream);	
	    String str;
	    while (true)
	    {
		str = br.readLine();	
		if ( str==null )
		    break;
		String toReplace =  source;
		String toReplacewithDots = source.replace('/','.');	    
		String withReplace = dest.replace('.', '/');
		String withReplacewithDots = dest;
		int posOftoReplace = 0;
		int posOftoReplacewithDots = 0;
		int posToStartSearch = 0;
		String result = "";
		while (true)
		{
		    posOftoReplace = str.indexOf(toReplace, posToStartSearch);
		    // the earlier of the two forms is replaced first
		    posOftoReplacewithDots = str.indexOf(toReplacewithDots, posToStartSearch );
		    if (posOftoReplace <= -1 && posOftoReplacewithDots <= -1)
			break;
		    // When both forms match at the same position, as happens when source holds no '/', the
		    // slash-form branch wins.
		    if (posOftoReplace > -1 && (posOftoReplacewithDots <= -1 || posOftoReplace <= posOftoReplacewithDots)){
			result = result + str.substring(posToStartSearch, posOftoReplace);
			result = result + withReplace;
			posToStartSearch = posOftoReplace + toReplace.length();
		    }
		    else {
			result = result + str.substring(posToStartSearch, posOftoReplacewithDots);
			result = result + withReplacewithDots;
			// Both forms have the same length, since the conversion swaps one character for
			// another.
			posToStartSearch = posOftoReplacewithDots + toReplace.length();
		    }
		}
		result = result + str.substring(posToStartSearch);
		// Any line that contains two single quotes followed by a comma is left out of the output.
		if (result.indexOf("\'\',") == -1)
		{
		    dOutputStream.writeBytes(result);
		    dOutputStream.writeBytes("\n");
		}
	    }
	    } finally {
		fOutputStream.close();
	    }
	    } finally {
		fInputStream.close();
	    }
	}
	catch( IOException  ioe )
	{
	    // Every I/O failure is reported as an IOException whose message says that replacing the
	    // package name failed.
	    throw new IOException("Unable to replace package name in .smali : " + ioe.getMessage());
	}
    }
}
