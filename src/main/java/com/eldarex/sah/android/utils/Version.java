/*
 * Holds a three-part version number, orders versions part by part and converts them to and from
 * dotted text; a missing minor or revision counts as 0.
 */
package com.eldarex.sah.android.utils;

public class Version implements Comparable<Version>
{
    private final int _major;
    private final int _minor;
    private final int _revision;

    public Version(int major, int minor)
    {
        this(major, minor, 0);
    }

    public Version(int major, int minor, int revision)
    {
        _major = major;
        _minor = minor;
        _revision = revision;
    }

    /**
     * Reads "major.minor[.revision]", the form toString writes.
     */
    public static Version parse(String text)
    {
        // Example: " 2.1 " gives 2.1.0 and "3" gives 3.0.0; parts after the third are ignored, and
        // a part that is not a number throws NumberFormatException.
        String[] parts = text.trim().split("\\.");
        return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0,
                parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
    }

    @Override
    public int compareTo(Version other)
    {
        // Parts compare as numbers, not text: 1.10.0 is above 1.9.5 because minor 10 exceeds 9.
        if (_major != other._major)
        {
            return _major < other._major ? -1 : 1;
        }
        if (_minor != other._minor)
        {
            return _minor < other._minor ? -1 : 1;
        }
        return _revision == other._revision ? 0 : (_revision < other._revision ? -1 : 1);
    }

    @Override
    public String toString()
    {
        // Always three parts, so "1.2" prints as "1.2.0" and parsing the output gives a version
        // that compares equal.
        return _major + "." + _minor + "." + _revision;
    }
}
