/*
 * Builds an application package in one of two modes. In raw mode, it validates a descriptor and
 * source files, resolves the native extension (.ane) files the descriptor requires, checks their
 * signatures with an SDK tool, and writes the descriptor, the extension files and the sources. In
 * repackaging mode, it copies an existing .air or .airi archive through the ADT stream. In raw
 * mode, createPackage runs its steps in a fixed order, because later steps read state that earlier
 * ones set: m_applicationDescriptor is set before extensions are resolved, and m_extensions is
 * filled before signatures are checked or files are copied. Candidate extension files are gathered
 * from addExtensionDir and AIR_EXTENSION_PATH, matched to required IDs, and written under
 * META-INF/AIR/extensions/<id>/.
 */
package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Subclasses must supply getValidationParams and may override getMimetype, addSpecialFiles and the
 * empty debugging hooks, while createPackage fixes the sequence of packaging steps.
 */
public abstract class ApplicationPackager
    extends ADTPackager
{
    /**
     * Repackaging inputs, used only when no sources were added; if both are set, the .airi file
     * wins.
     */
    protected File m_airFile;
    protected File m_airiFile;
    protected File m_applicationDescriptorFile;
	/**
	 * Null until createPackage sets it, either by parsing m_applicationDescriptorFile in raw mode
	 * or by reading it back from the stream after an archive is copied.
	 */
	protected ApplicationDescriptor m_applicationDescriptor = null;
    protected Listener m_listener;
    protected boolean m_debug = false;

    /**
     * Candidate .ane files in the order they were found; processExtensions removes each file once
     * it has been scanned for a required ID.
     */
    private List<File> m_availableExtensions = new LinkedList<File>();
    /**
     * Extensions resolved in the order of the required IDs; signature checks and file copying both
     * iterate this list.
     */
    private List<ANEFile> m_extensions = new LinkedList<ANEFile>();    
    private String m_targetPlatform = "ALL";
    protected final static  boolean ALLOW_APP_BUNDLED_EXTENSIONS = true;
    protected final static  boolean ALLOW_DEVICE_BUNDLED_EXTENSIONS = true ;

	protected File m_runtimeDir = null;
    /**
     * When both flags are false, any descriptor that requires an extension makes processExtensions
     * throw.
     */
    private boolean m_allowAppBundledExtensions ;
	private boolean m_allowDeviceBundledExtensions ;

    
	
    /**
     * The target platform is passed to every ANE platform check and chooses which platform's files
     * are copied.
     */
    protected ApplicationPackager(final String subtype, final String targetPlaform,
            boolean allowAppBundledExtensions,boolean allowDeviceBundledExtensions )
    {
        super(subtype);
        m_allowAppBundledExtensions = allowAppBundledExtensions ;
        m_allowDeviceBundledExtensions =allowDeviceBundledExtensions;
        m_targetPlatform = targetPlaform;
    }

    @Override
    public void createPackage() throws GeneralSecurityException, InvalidInputException, IOException
    {
        // Progress goes to the listener as a fraction of 100, so this reports the start and the
        // last line reports completion.
        reportProgress(0);

        if (null == getOutput())
        {
            throw new IllegalStateException("output not set");
        }
        // Inputs suffice with either archive, or with a descriptor plus at least one source; a
        // descriptor with no sources and no archive throws here.
        if (m_airFile == null && m_airiFile == null && (m_applicationDescriptorFile == null || getSources().isEmpty()))
        {
            throw new IllegalStateException("inputs not set");
        }
        getADTStream().setPackager(this);
        // raw mode - validate descriptor, add extensions and source files
        if (! getSources().isEmpty())
        {
            // The descriptor must be parsed first, because processExtensions reads its required
            // extension IDs and addSpecialFiles writes it into the package.
            validateApplicationDescriptor();
            processExtensions();
            
            addSpecialFiles();
            // Signatures are checked after m_extensions is filled and before any extension file is
            // written, so a rejected ANE leaves no entries from extensions in the stream.
            validateExtensionSignatures();
            addExtensions();
            // Sources are written in the order the source map yields its keys, each signed when
            // m_sign is set.
            for (String path : getSources().keySet())
            {
                File file = getSources().get(path);
                getStream().addFile(file, path, m_sign);
            }
        }
        // air or airi mode (repackager)
        else
        {
            ZipFile zipFile;
            String expectedMimetype;
     
            // The .airi input is tried first, with the matching mimetype that addAIRFile is told
            // to expect.
            if (m_airiFile != null)
            {
                zipFile = new ZipFile(m_airiFile);
                expectedMimetype = "application/vnd.adobe.air-application-intermediate-package+zip";
            }
            else if (m_airFile != null)
            {
                zipFile = new ZipFile(m_airFile);
                expectedMimetype = "application/vnd.adobe.air-application-installer-package+zip";
            }
            else
            {
                // can't happen
                throw new IllegalStateException("inputs not set");
            }

            try
            {
            // The mimetype entry is written before the archive's contents, using whatever
            // getMimetype returns for this packager.
            getADTStream().addMimeTypeFile(getMimetype(), true);            
            getADTStream().addAIRFile(zipFile, expectedMimetype, m_targetPlatform,null);
            // Taking the descriptor from the stream lets getApplicationDescriptor answer in
            // repackaging mode too.
            m_applicationDescriptor = getADTStream().getApplicationDescriptor();
            }
            finally
            {
                // The archive is closed whether the copy succeeds or throws.
                zipFile.close();
            }
        }
        // The signature is finalized before the stream is closed, and the output is renamed only
        // after the close.
        if (m_sign)
        {
            getStream().finalizeSig();
        }
        getStream().close();
        renameOutput();
        
        reportProgress(100);
    }

    
    private void reportProgress(int percentDone)
    {
        if (m_listener!= null)
        {
            m_listener.progress(percentDone, 100);
        }
    }
    
    
    
    /**
     * Parses the descriptor and then validates it against the added sources, using parameters the
     * subclass builds from the parsed descriptor.
     */
    protected void validateApplicationDescriptor() throws DescriptorValidationException
    {
        m_applicationDescriptor = new ApplicationDescriptor(m_applicationDescriptorFile,m_validate);
        getApplicationDescriptor().validate(getValidationParams(m_applicationDescriptor), getSources());
    }

    /**
     * Resolves each required extension ID to one ANE file from the candidate list, after first
     * appending the directories named in AIR_EXTENSION_PATH.
     */
    protected void processExtensions() throws IOException, DescriptorValidationException, InvalidInputException
    {
        // add extension files from AIR_EXTENSION_PATH.
        processAirExtensionPath();
        Set<String> extensionIds =  m_applicationDescriptor.getRequiredExtensions();
        // With no required extensions, the method returns even when the permission flags forbid
        // extensions.
        if( extensionIds== null || extensionIds.size() == 0 ) {
            return;
        }
        
        if (m_allowAppBundledExtensions || m_allowDeviceBundledExtensions)
        {
            // Holds ANEs that were parsed while scanning for a different ID, keyed by their own
            // ID, and keeps the first one seen for each ID.
            HashMap<String,ANEFile> aneCache = new HashMap<String, ANEFile>();
            int cAppRootSWFVersion = m_applicationDescriptor.getApplicationRootSWFVersion(getSources());
           
            int cAppNSVersion = ApplicationDescriptor.GetAPIVersionForNSURI(m_applicationDescriptor.getNamespaceURI());
            
            for(String id : extensionIds ){

                // A cached ANE is added directly, without the platform, namespace and SWF-version
                // checks applied in the loop below.
                if (aneCache.containsKey(id))
                {
                    m_extensions.add( aneCache.get(id) );
                    continue ;
                }
                boolean foundANE = false;

                // Every file scanned for this ID, whether it matches or not, is removed from the
                // candidates afterwards. For example, with candidates A (id x) then B (id y) and
                // required IDs y then x, the scan for y parses A into the cache and matches B, and
                // x is then served from the cache.
                List<File> processedExtensions = new LinkedList<File>();

                for( File file : m_availableExtensions){
                    ANEFile ane = new ANEFile(file);
                    processedExtensions.add(file) ;
                    if( id.equals(ane.id())){
                        // The ANE's own implementation for the target is preferred, and the
                        // default platform implementation is the fallback.
                        boolean supportsPlatform = ane.supportsPlatform(m_targetPlatform,m_allowAppBundledExtensions,m_allowDeviceBundledExtensions);
                        boolean supportsDefault = ane.supportsPlatform(ANEFile.DEFAULT_PLATFORM ,m_allowAppBundledExtensions,m_allowDeviceBundledExtensions);

                        if( (m_targetPlatform == "ALL") || supportsPlatform || supportsDefault ){
                                                        
                            // Falling back to the default implementation is allowed but printed as
                            // a warning.
                            if( !supportsPlatform ){
                                System.out.println("Warning: Using default implementation for native extension '"+ id +"'");
                            }
                            
                            // Enforce the NS rule: The app NS cannot be < the ANE NS.
                            if( cAppNSVersion < ane.getDescriptor().getAPIVersionForExtensionNS() ){
                                // For example, an application namespace at API version 20 cannot
                                // use an ANE whose namespace maps to 22.
                                throw new InvalidInputException( "Included native extension '" +id + "' specifies namespace '"  + ane.getDescriptor().getNamespaceURI()
                                        + "' which is greater than the application namespace: " + m_applicationDescriptor.getNamespaceURI() );
                            }
                            
                            // Get the max SWF version supported by the ANE and ensure it isn't greater than the app's.
                            int cExtMaxSWFVersion = ane.getMaxSWFVersion( supportsPlatform ? m_targetPlatform : ANEFile.DEFAULT_PLATFORM );
                            
                            // The SWF version is read for the platform chosen above; for example,
                            // an ANE max of 14 against a root SWF of 13 throws.
                            if( cExtMaxSWFVersion > cAppRootSWFVersion ){
                                throw new InvalidInputException("Included native extension '"+ id +"' includes a SWF version "+ cExtMaxSWFVersion + " which is greater than the version of the root SWF of this application: " + cAppRootSWFVersion);
                            }

                            m_extensions.add(ane);
                            foundANE = true;
                            // The first matching candidate in list order wins, so the order of
                            // directories and files decides between duplicate IDs.
                            break;
                        }                        
                    } else {
                        // cache the ANE we aren't adding, so that we can find it faster later
                        if (!aneCache.containsKey(ane.id()))
                            aneCache.put(ane.id(), ane);
                    }
                }
                // An ID with no usable candidate aborts packaging, even if other IDs were
                // resolved.
                if( !foundANE  ){
                    throw new InvalidInputException( "An implementation for native extension '" + id + "' required "+
                                    "by the application was not found for the target platform.");
                }
                m_availableExtensions.removeAll(processedExtensions);
            }
        }
        else
        {
            // Reached only when extensions are required but neither bundling mode is allowed.
            throw new InvalidInputException("Native extensions are not allowed for the current target.");
        }
    }

    /**
     * Runs only when the inherited validateExtensions() is true; an unsigned ANE is rejected
     * before the external tool is started.
     */
    private void validateExtensionSignatures() throws IOException, InvalidInputException
    {
        if(validateExtensions()) {
            for( ANEFile ane: m_extensions){
                if( !ane.isSigned() ){
                    throw new InvalidInputException( ane.getFile().getCanonicalPath() +" is not signed.");
                }
                invokeANESignatureValidation(ane.getFile().getCanonicalPath( ));
            }
        }
            
    }

    protected void addExtensions() throws IOException, DescriptorValidationException, InvalidInputException
    {
        
        for( ANEFile ane : m_extensions ){
                                    
            // The same platform-or-default choice as in processExtensions picks which file set of
            // the ANE is copied.
            boolean supportsTarget = ane.supportsPlatform(m_targetPlatform,m_allowAppBundledExtensions,m_allowDeviceBundledExtensions);
            
            ANEFile.ZipEntryIterator entries = ane.getFilesForPlatform(supportsTarget? m_targetPlatform : ANEFile.DEFAULT_PLATFORM);
            
            ZipFile zipfile = entries.getZipFile();
            // The central directory reader supplies each entry's stored permissions, which are
            // passed along so the copied files keep them.
            CentralDirectoryReader cdr = new CentralDirectoryReader(zipfile);          
            String zippedEntry;
            try
            {
            
            for(ZipEntry entry : entries ){
                zippedEntry = entry.getName();
                // An entry that cannot be found in the central directory aborts the whole package
                // with an IOException.
                if (cdr.searchHeader(zippedEntry))
                {
                    // Each entry keeps its relative name under a folder named by the extension ID.
                    getADTStream().addFileFromZipEntry(entry,entries.getZipFile(),
                            "META-INF/AIR/extensions/"+ ane.id()+"/"+entry.getName(),
                            cdr.getPermissions());
                }
                else
                    throw new IOException("Could not find entry for " + zippedEntry + "in ZIP file central directory");
            }           
            }
            finally
            {
            // The reader is closed once this ANE's entries are copied or the copy fails.
            if ( cdr != null )  cdr.close();
            }
        }
        
    }
    /**
     * Locate and add the extension files from the AIR_EXTENSION_PATH. The environment variable
     * is a colon or semicolon --based on platform-- separated string of directories to search for extensions.
     *
     * The extensions are not actually added, this is just adding the internal list of available extensions to
     * add to the package. This list will be resolved to ANEFiles in the subclasses and eventually addExtensions() will add 
     * files to the ADT stream.
     *
     * @throws InvalidInputException
     */
    private void processAirExtensionPath() throws InvalidInputException
    {
        String extpath = System.getenv("AIR_EXTENSION_PATH");
        if( extpath != null ){
                // The list is split on the platform path separator, ';' on Windows and ':'
                // elsewhere; for example, "/a: /b" yields "/a" and "/b" after trimming.
                String [] extdirs = extpath.split(File.pathSeparator);
                for(String extdir: extdirs){
                    // check each one for existence
                    extdir = extdir.trim();
                    File f =  new File( extdir );
                    // Entries that are missing or are not directories are skipped silently,
                    // whereas calling addExtensionDir directly throws for them.
                    if( f.exists() && f.isDirectory() ){
                            addExtensionDir(f);
                    }
                }
        }
    }


	/**
	 * Runs the SDK's signature tool on one ANE and converts its exit code into an exception; a
	 * zero exit code returns normally.
	 */
	private void invokeANESignatureValidation(String anePath) throws IOException,
																	 SDKDamagedException,
																	 InvalidInputException
	{
		// The executable name gets an .exe suffix only when the OS name starts with "Win".
		boolean isWin = System.getProperty("os.name").startsWith("Win");
		String toolPath = Utils.getSDKLibDir() + File.separator +
							"nai" + File.separator +
							"bin" + File.separator +
							"naip" +
							((isWin) ? ".exe" : "");

		File tool = new File(toolPath);
		if (!tool.exists())
		{
			throw new SDKDamagedException(tool.getPath());
		}
        
		//
		// Create the command line args array
		//

		List<String> command = new ArrayList<String>(6);
		command.add(tool.getAbsolutePath());

		// An explicit runtime directory is passed to the tool and must exist; without one, the
		// SDK's runtimes directory next to the lib directory must exist instead.
		if (m_runtimeDir != null)
		{
			command.add("-runtime");
			command.add(m_runtimeDir.getAbsolutePath());

			// Check for the existence of the runtime dir
			if (!m_runtimeDir.exists())
			{
				throw new InvalidInputException("Runtime directory doesn't exist: " +
												m_runtimeDir.getAbsolutePath());
			}
		}
		else
		{
			// Without an explicit runtime directory, the SDK's runtimes
			// directory must be present
            File runtimes = new File(Utils.getSDKLibDir().getParent() , "runtimes" );
			if (!runtimes.exists())
			{
				throw new SDKDamagedException("runtimes/");
			}
		}

        command.add("-validateAneSignature" );
        command.add(anePath); 
		//
		// Execute the command line tool
		//
		try
		{
            Process toolProcess = Utils.execSafely(null, command);

            ByteArrayOutputStream processOutputBytes          = new ByteArrayOutputStream();
            ByteArrayOutputStream processErrorOutputBytes     = new ByteArrayOutputStream();

            // Stderr is drained on its own thread while stdout is read here, so neither pipe can
            // fill and stall the tool; the join ensures both outputs are complete before the exit
            // code is read.
            com.adobe.ucf.Utils.OutputEater errorEater = new com.adobe.ucf.Utils.OutputEater(toolProcess.getErrorStream(), processErrorOutputBytes);
            errorEater.start();
            new com.adobe.ucf.Utils.OutputEater(toolProcess.getInputStream(), processOutputBytes).run();
            errorEater.join();

            toolProcess.waitFor();

            // The stdout and stderr texts are joined with a space so both appear in any error
            // message.
            String processOutput = processOutputBytes.toString("UTF-8") + " " + processErrorOutputBytes.toString("UTF-8");

			switch (toolProcess.exitValue())
			{
				case 0:
					break;
                // Exit codes 6 and 2 are both reported as an invalid or untrusted signature, and
                // any other non-zero code is reported with the code and the tool output.
                case 6: // fallthrough intended
                case 2:
                    throw new InvalidInputException(anePath+ " does not contain a valid and trusted signature. "+ processOutput); 
				default:
					throw new InvalidInputException("Unable to verify ANE signature for " +
													anePath +
													". Tool exited with error " +
													toolProcess.exitValue()
													+ ". Tool output was: \n" + processOutput);
			}
		}
		catch (InterruptedException e)
		{
			// An interruption while waiting for the tool is reported to callers as an IOException.
			throw new IOException("ANE signature validation was interrupted.");
		}
	}    
	//-------------------------------------
	// ADTPackager specific methods
	//-------------------------------------

	protected void setPackageConfiguration(final String config) {}
	/**
	 * These hooks are empty here, so their options have no effect unless a subclass overrides
	 * them.
	 */
	protected void setForOutgoingDebuggingConnection(final String host, final int port) throws IOException  {}
	protected void setPreloadSWFPath(final String path) {}
	protected void setForIncomingDebuggerConnection(final int portToListenOn) throws IOException {}

    /**
     * Writes the parsed descriptor into the stream, signed when m_sign is set; it runs before
     * extensions and sources are written.
     */
    protected void addSpecialFiles() throws IOException{
        getADTStream().addApplicationDescriptor(m_applicationDescriptor, m_sign);
    }
    
    public void setDebug(boolean debug)
    {
    	m_debug = debug;
    }

    
    /**
     * Read only when extension signatures are validated, where it becomes the tool's -runtime
     * argument.
     */
    public void setRuntimeDir(File runtimeDir)
    {
    	m_runtimeDir = runtimeDir;
    }
    
    //-------------------------------------
    // setXXX methods
    //-------------------------------------
    
    @Override
    public void setIntermediateFile(File file)
    {
        // An intermediate file is handled as an .airi input.
        setAIRIFile(file);
    }

    /**
     * Must be called before any source is added; otherwise it throws.
     */
    public void setAIRIFile(File airiFile)
    {
        if (!getSources().isEmpty())
        {
            throw new IllegalStateException("sources already added");
        }
        m_airiFile = airiFile;
    }

    public void setAIRFile(File airFile)
    {
        if (!getSources().isEmpty())
        {
            throw new IllegalStateException("sources already added");
        }
        m_airFile = airFile;
    }

    @Override
    public void addSourceWithPath(final File source, final String path)
    {
        // Only an .airi input blocks adding sources; with an .air file set, added sources make
        // createPackage use raw mode.
        if (m_airiFile != null)
        {
            throw new IllegalStateException(".airi input already set");
        }
        // Package paths must be relative; the path is normalized for the platform's Unicode form
        // before it is stored.
        if (path.startsWith("/"))
        {
            throw new IllegalArgumentException("absolute path");
        }
        
        super.addSourceWithPath(source, Utils.performPlatformUnicodePathNormalization(path));
    }

    public void setApplicationDescriptor(File appDescriptorFile)
    {
        m_applicationDescriptorFile = appDescriptorFile;
    }

    /**
     * Alias of setApplicationDescriptor.
     */
    public void setDescriptor(File appDescriptorFile)
    {
        setApplicationDescriptor(appDescriptorFile);
    }
    
	public ApplicationDescriptor getApplicationDescriptor()
	{
		return m_applicationDescriptor;
	}
    

    /**
     * The listener is also handed to the stream, so both can report progress through it.
     */
    public void setListener(Listener listener)
    {
        m_listener = listener;
        getADTStream().setListener(listener);
    }
    
    
    /**
     * Adds only files whose names end in ".ane" (case-sensitive), without descending into
     * subdirectories, in the order listFiles returns them.
     */
    public void addExtensionDir(File dir) throws InvalidInputException
    {
        if (!dir.exists() || !dir.isDirectory())
            throw new InvalidInputException(dir.getPath() + " is not a valid directory.");
        for( File f : dir.listFiles() ){
            if(f.getName().endsWith(".ane")){
                m_availableExtensions.add(f);
            }
        }
    }

    public void setDeviceSDKDirectory(File sdkDir) throws InvalidInputException
    {
    }
    
    public void setAIRDownloadURL(String airDownloadURL)
    {
    }
    
    /**
     * The bundling flags are read during createPackage, so they must be set before it runs.
     */
    public void setAllowAppBundledExtensions(boolean value)
    {
    	m_allowAppBundledExtensions = value;
    }
    
    public void setAllowDeviceBundledExtensions(boolean value)
    {
    	m_allowDeviceBundledExtensions = value;
    }

    /**
     * Returns the internal list, which is filled during createPackage.
     */
    public List<ANEFile> getExtensions()
    {
        return m_extensions;
    }
    
	protected String getMimetype() {
		return null;
	}

    /**
     * Supplies the rules validateApplicationDescriptor applies to the parsed descriptor.
     */
    protected abstract ApplicationDescriptor.ValidationParams getValidationParams(ApplicationDescriptor appDesc);
}
