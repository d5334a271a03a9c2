package com.adobe.air.nai;

import java.io.IOException;

/**
 * Base of the Windows packagers: the Windows converter, and the application's file name, which
 * names its program in the converter's output.
 */
public abstract class WinPackager extends NativePackager
{
    public WinPackager()
    {
        super("Windows-x86", true, false);
    }

    @Override
    protected String getPlatformConverterName()
    {
        return ENTRYPOINT_NAME + ".exe";
    }

    @Override
    protected void parseDescriptorValues() throws IOException
    {
        // Read from the .air itself, which may have been given rather than built here.
        m_appName = getAIRFileDescriptor().filename();
    }
}
