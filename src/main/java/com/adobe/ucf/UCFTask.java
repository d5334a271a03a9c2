package com.adobe.ucf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.ZipFileSet;
import org.apache.tools.ant.util.FileUtils;

/**
 * A class used to define an Ant task that makes use of the UCFPackager class.
 *
 */
public class UCFTask extends Task {
	private File m_dest;
	private String m_namespace;
	private List<ZipFileSet> m_filesets = new ArrayList<ZipFileSet>();
	private List<ZipFileSet> m_metainfFilesets = new ArrayList<ZipFileSet>();

	/**
	 * Sets the namespace used for the UCF metadata files. If specific metadata
	 * files are added, the namespace should match the namespace of the provided
	 * metadata files.
	 * 
	 * @param namespace
	 *            the namespace to use for Ant provided metadata
	 */
	public void setNamespace(String namespace) {
		m_namespace = namespace;
	}

	/**
	 * Sets the destination file for the package.
	 * 
	 * @param dest
	 *            the name of the package to create
	 */
	public void setDestfile(File dest) {
		m_dest = dest;
	}

	/**
	 * Adds a fileset to the package.
	 * 
	 * @param fileset
	 *            a ZipFileSet that specifies a set files to add to the root
	 *            directory of a UCF package
	 */
	public void addZipFileSet(ZipFileSet fileset) {
		m_filesets.add(fileset);
	}

	/**
	 * Adds a fileset of metadata to the package.
	 * 
	 * @param fileset
	 *            a ZipFileSet that specifies a set of metadata files to include
	 *            in the package
	 */
	public void addMetainf(ZipFileSet fileset) {
		m_metainfFilesets.add(fileset);
	}

	public void execute() throws BuildException {
		if (m_dest == null) {
			throw new BuildException("required attribute 'destfile' not set");
		}
		
		if (m_metainfFilesets.size() > 0 && m_namespace == null) {
			throw new BuildException("must specified 'namespace' attribute when using <metainf>");
		}
		
		UCFPackager p = new UCFPackager();
		if (m_namespace != null) {
			p.setMetaInfNamespace(m_namespace);
		}
		
		boolean upToDate = true;
		
		try {
			p.setOutput(m_dest);
			
			upToDate &= addFilesets(p, m_metainfFilesets, true);		
			upToDate &= addFilesets(p, m_filesets, false);
			if(!upToDate)
				p.createPackage();
		} catch (IOException e) {
			throw new BuildException("could not create output file");
		} catch (Exception ex) {
			throw new BuildException("packaging failed: " + ex.getMessage());
		} finally {
			p.close();
		}
		if(upToDate)
			System.out.println(m_dest.getPath() + " is up-to-date");
		else
			System.out.println("Packaged " + m_dest.getPath());
	}
	
	private boolean addFilesets(UCFPackager p, List<ZipFileSet> filesets, boolean isMetaInf) {
        boolean upToDate = true;			
		for (Iterator<ZipFileSet> i = filesets.iterator(); i.hasNext();) {
			ZipFileSet fileset = i.next();
			DirectoryScanner ds = fileset.getDirectoryScanner(getProject());
			
			String[] paths = ds.getIncludedFiles();
			if (paths.length != 0) {
				if(fileset.getFullpath(getProject()).length() > 0) {
					if (paths.length > 1) {
						throw new BuildException("cannot use 'fullpath' with more than one file");
					}										
					File src = new File(ds.getBasedir(),paths[0]);
					upToDate &= FileUtils.getFileUtils().isUpToDate(src, m_dest);
					
					if(isMetaInf) {
						p.addMetaInfSourceWithPath(src, fileset.getFullpath(getProject()));					
					} else {
						p.addSourceWithPath(src, fileset.getFullpath(getProject()));
					}
				} else {
					for (int j = 0; j < paths.length; j++) {
						File src = new File(ds.getBasedir(),paths[j]);
						upToDate &= FileUtils.getFileUtils().isUpToDate(src, m_dest);						
						String path = ds.getBasedir().toURI().relativize(src.toURI()).getPath();
						if(fileset.getPrefix(getProject()).length() > 0)
							path = fileset.getPrefix(getProject())  + "/" + path;
						if(isMetaInf) {
							p.addMetaInfSourceWithPath(src, path); 
						} else {
							p.addSourceWithPath(src, path);							
						}
					}				
				}				
			}
		}
		return upToDate;
	}
}
