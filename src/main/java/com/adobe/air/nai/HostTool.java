package com.adobe.air.nai;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;

/**
 * What the installer packagers do on the host: run its packaging tools by bare name through PATH,
 * and put a converted tree in place without following its links.
 */
final class HostTool
{
    private HostTool()
    {
    }

    /**
     * Runs a host tool to its end; a tool that can't start or exits other than 0 fails the step
     * with the tool's output.
     */
    static void run(File workingDirectory, String... command) throws IOException
    {
        Process tool;
        try
        {
            tool = new ProcessBuilder(command).directory(workingDirectory).redirectErrorStream(true).start();
        }
        catch (IOException e)
        {
            throw new IOException("Could not run " + command[0] + ": " + e.getMessage());
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        new com.adobe.ucf.Utils.OutputEater(tool.getInputStream(), output).run();
        try
        {
            tool.waitFor();
        }
        catch (InterruptedException e)
        {
            throw new IOException(command[0] + " was interrupted");
        }

        if (tool.exitValue() != 0)
        {
            throw new IOException(command[0] + " exited with error " + tool.exitValue() + ". Command was "
                + Arrays.toString(command) + ". Output was \"" + output.toString("UTF-8") + "\"");
        }
    }

    /**
     * Moves a converted tree to its place, replacing what is there. The tree stays whole: its
     * links, and the modes of its programs.
     */
    static void moveTree(File source, File destination) throws IOException
    {
        deleteTree(destination.toPath());
        File parent = destination.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        Files.move(source.toPath(), destination.toPath());
    }

    /** Deletes a file or tree; links are deleted, never followed. */
    static void deleteTree(Path path) throws IOException
    {
        if (!Files.exists(path, LinkOption.NOFOLLOW_LINKS))
        {
            return;
        }

        Files.walkFileTree(path, new SimpleFileVisitor<Path>()
        {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException
            {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException e) throws IOException
            {
                if (e != null)
                {
                    throw e;
                }
                Files.delete(dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
