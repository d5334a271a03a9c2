package com.adobe.ucf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is used to package an application for AIR Universal Container Format
 *
 */
public final class UCFPackager extends Packager 
{
	private String m_metaInfNamespace;
	/**
	 * Keys compare case-insensitively, so paths differing only in case count as duplicates.
	 * Iteration follows this order, which fixes the entry order.
	 */
	private SortedMap<String, File> m_metaInfSources = new TreeMap<String, File>(String.CASE_INSENSITIVE_ORDER);
	
	/**
	 * Constructs a UCFPackager object
	 */
	public UCFPackager()
	{
		this.setStream(new UCFOutputStream());
	}
	
	/**
	 * Sets the META-INF namespace
	 * @param namespace
	 */
	public void setMetaInfNamespace(String namespace)
	{
		if (m_metaInfNamespace != null) {
			throw new IllegalStateException("META-INF namespace already set");
		}
		m_metaInfNamespace = namespace;
	}
	
	/**
	 * Adds a META-INF source with the specifid root
	 * @param source file source to add
	 * @param root root of the source
	 */
	public void addMetaInfSourceWithRoot(File source, File root)
	{
		// If the source is not under root, relativize returns the source URI unchanged. Its path
		// then starts with "/", and the absolute-path check rejects it.
		String path = root.toURI().relativize(source.toURI()).getPath();
		addMetaInfSourceWithPath(source, path);
	}
	
	/**
	 * Adds a META-INF source with the specified path
	 * @param source file source to add
	 * @param path path of the source
	 */
	public void addMetaInfSourceWithPath(File source, String path)
	{
		// Directories are rejected too, because only regular files pass.
		if (!source.isFile()) {
			throw new IllegalArgumentException("File does not exist: " + source.getPath());
		}

		if (path.startsWith("/")) {
			throw new IllegalArgumentException("absolute path");
		}
		
		if (m_metaInfSources.containsKey(path)) 
		{
			File other = m_metaInfSources.get(path);
			throw new IllegalArgumentException("Files \""+other.getPath()+"\" and \""+source.getPath()+"\" have conflicting package paths");
		}
		
		m_metaInfSources.put(path, source);
	}
	
	/** 
	 * Create the package
	 */
	public void createPackage() throws Exception
	{
		// Written first so the mimetype entry leads the archive.
		this.getStream().addMimeTypeFile("application/vnd.adobe.air-ucf-package+zip", true);
		
		Iterator<Map.Entry<String, File>> i = m_metaInfSources.entrySet().iterator();
		while (i.hasNext()) 
		{
			Map.Entry<String, File> e = i.next();
			File file = e.getValue();
			String path = e.getKey();
			
			// These go under the namespace set earlier, before the other sources.
			this.getStream().addFile( file, "META-INF/" + m_metaInfNamespace + "/" + path, true );
		}
		
		i = this.getSources().entrySet().iterator();
		while( i.hasNext() )
		{
			Map.Entry<String, File> e = i.next();
			File file = e.getValue();
			String path = e.getKey();
			
			this.getStream().addFile(file, path, true);
		}
		
		// Must follow every signed entry and precede close, which writes the central directory.
		this.getStream().finalizeSig();
		
		this.getStream().close();
		
		renameOutput();
	}
	
	/**
	 * Sets the package output
	 */
	@Override
	public void setOutput(File output) throws FileNotFoundException, IOException
	{
		super.setOutput(output);
		initTempFile("ucf");
	}
}
