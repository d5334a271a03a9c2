/*
 * Wraps a time value held behind a handle and forwards construction, reading, writing and format
 * conversion to llvmJNI. Objects made by the public constructors and by now() own their storage
 * and should be released with delete(). The static constant getters return non-owning wrappers.
 * The setters change the wrapped object in place, and the nested TimeConversions maps
 * conversion-factor names to integer codes read from llvmJNI.
 */
package llvm;

import java.math.BigInteger;

public class TimeValue {
  /**
   * Decides whether delete() frees the object; it is true for the public constructors and now(),
   * and false for the static constants.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TimeValue(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TimeValue obj)
  {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Releases only an owned object and then zeroes the handle, so a second call, or a call on a
   * constant, frees nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TimeValue(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This and the four getters below return null when llvmJNI gives handle 0; otherwise they return
   * non-owning wrappers whose delete() frees nothing.
   */
  public static TimeValue getMinTime()
  {
    long cPtr = llvmJNI.TimeValue_MinTime_get();

    return cPtr == 0 ? null : new TimeValue(cPtr, false);
  }

  public static TimeValue getMaxTime()
  {
    long cPtr = llvmJNI.TimeValue_MaxTime_get();

    return cPtr == 0 ? null : new TimeValue(cPtr, false);
  }

  public static TimeValue getZeroTime()
  {
    long cPtr = llvmJNI.TimeValue_ZeroTime_get();

    return cPtr == 0 ? null : new TimeValue(cPtr, false);
  }

  public static TimeValue getPosixZeroTime()
  {
    long cPtr = llvmJNI.TimeValue_PosixZeroTime_get();

    return cPtr == 0 ? null : new TimeValue(cPtr, false);
  }

  public static TimeValue getWin32ZeroTime()
  {
    long cPtr = llvmJNI.TimeValue_Win32ZeroTime_get();

    return cPtr == 0 ? null : new TimeValue(cPtr, false);
  }

  public TimeValue(long seconds, int nanos)
  {
    // The result is owning, so the caller releases it with delete(); the one-argument and double
    // constructors below do the same.
    this(llvmJNI.new_TimeValue__SWIG_0(seconds, nanos), true);
  }

  public TimeValue(long seconds)
  {
    this(llvmJNI.new_TimeValue__SWIG_1(seconds), true);
  }

  public TimeValue(double new_time)
  {
    this(llvmJNI.new_TimeValue__SWIG_2(new_time), true);
  }

  public static TimeValue now()
  {
    // Wraps a new value with ownership true, so each call's result needs its own delete().
    return new TimeValue(llvmJNI.TimeValue_now(), true);
  }

  public long seconds()
  {
    return llvmJNI.TimeValue_seconds__SWIG_0(swigCPtr, this);
  }

  public int nanoseconds()
  {
    return llvmJNI.TimeValue_nanoseconds__SWIG_0(swigCPtr, this);
  }

  public long microseconds()
  {
    return llvmJNI.TimeValue_microseconds__SWIG_0(swigCPtr, this);
  }

  public long milliseconds()
  {
    return llvmJNI.TimeValue_milliseconds__SWIG_0(swigCPtr, this);
  }

  public BigInteger usec()
  {
    // Returned as a BigInteger rather than a long, unlike microseconds(); msec and the to-Time
    // conversions below do the same.
    return llvmJNI.TimeValue_usec__SWIG_0(swigCPtr, this);
  }

  public BigInteger msec()
  {
    return llvmJNI.TimeValue_msec__SWIG_0(swigCPtr, this);
  }

  public BigInteger toPosixTime()
  {
    return llvmJNI.TimeValue_toPosixTime(swigCPtr, this);
  }

  public BigInteger toEpochTime()
  {
    return llvmJNI.TimeValue_toEpochTime(swigCPtr, this);
  }

  public BigInteger toWin32Time()
  {
    return llvmJNI.TimeValue_toWin32Time(swigCPtr, this);
  }

  public void getTimespecTime(SWIGTYPE_p_unsigned_long_long sec, SWIGTYPE_p_unsigned_int nsec)
  {
    // The method returns nothing, so any result can reach the caller only through the sec and nsec
    // handles; a null wrapper becomes handle 0.
    llvmJNI.TimeValue_getTimespecTime(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(sec), SWIGTYPE_p_unsigned_int.getCPtr(nsec));
  }

  public String str()
  {
    return llvmJNI.TimeValue_str(swigCPtr, this);
  }

  public void seconds(long sec)
  {
    llvmJNI.TimeValue_seconds__SWIG_1(swigCPtr, this, sec);
  }

  public void nanoseconds(int nanos)
  {
    llvmJNI.TimeValue_nanoseconds__SWIG_1(swigCPtr, this, nanos);
  }

  public void microseconds(int micros)
  {
    // Takes an int even though microseconds() returns a long, so larger values cannot be passed
    // here; milliseconds(int) has the same limit.
    llvmJNI.TimeValue_microseconds__SWIG_1(swigCPtr, this, micros);
  }

  public void milliseconds(int millis)
  {
    llvmJNI.TimeValue_milliseconds__SWIG_1(swigCPtr, this, millis);
  }

  public void usec(long microSeconds)
  {
    // Takes a long, while the usec() getter returns a BigInteger.
    llvmJNI.TimeValue_usec__SWIG_1(swigCPtr, this, microSeconds);
  }

  public void msec(long milliSeconds)
  {
    llvmJNI.TimeValue_msec__SWIG_1(swigCPtr, this, milliSeconds);
  }

  public void fromEpochTime(long epoch_time)
  {
    llvmJNI.TimeValue_fromEpochTime(swigCPtr, this, epoch_time);
  }

  public void fromWin32Time(BigInteger win32Time)
  {
    // Takes a BigInteger, the same type that toWin32Time returns.
    llvmJNI.TimeValue_fromWin32Time(swigCPtr, this, win32Time);
  }

  /**
   * The codes are fetched from llvmJNI while the class is initialized. swigToEnum's fast path
   * therefore works only for a code that equals its array position, and any other code is found by
   * the linear scan.
   */
  public final static class TimeConversions {
    public final static TimeConversions NANOSECONDS_PER_SECOND = new TimeConversions("NANOSECONDS_PER_SECOND", llvmJNI.TimeValue_NANOSECONDS_PER_SECOND_get());
    public final static TimeConversions MICROSECONDS_PER_SECOND = new TimeConversions("MICROSECONDS_PER_SECOND", llvmJNI.TimeValue_MICROSECONDS_PER_SECOND_get());
    public final static TimeConversions MILLISECONDS_PER_SECOND = new TimeConversions("MILLISECONDS_PER_SECOND", llvmJNI.TimeValue_MILLISECONDS_PER_SECOND_get());
    public final static TimeConversions NANOSECONDS_PER_MICROSECOND = new TimeConversions("NANOSECONDS_PER_MICROSECOND", llvmJNI.TimeValue_NANOSECONDS_PER_MICROSECOND_get());
    public final static TimeConversions NANOSECONDS_PER_MILLISECOND = new TimeConversions("NANOSECONDS_PER_MILLISECOND", llvmJNI.TimeValue_NANOSECONDS_PER_MILLISECOND_get());
    public final static TimeConversions NANOSECONDS_PER_POSIX_TICK = new TimeConversions("NANOSECONDS_PER_POSIX_TICK", llvmJNI.TimeValue_NANOSECONDS_PER_POSIX_TICK_get());
    public final static TimeConversions NANOSECONDS_PER_WIN32_TICK = new TimeConversions("NANOSECONDS_PER_WIN32_TICK", llvmJNI.TimeValue_NANOSECONDS_PER_WIN32_TICK_get());

    public final int swigValue()
    {
      return swigValue;
    }

    public String toString()
    {
      return swigName;
    }

    public static TimeConversions swigToEnum(int swigValue)
    {
      if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
        return swigValues[swigValue];

      for (int i = 0; i < swigValues.length; i++) {
        if (swigValues[i].swigValue == swigValue) {
          return swigValues[i];
        }
      }
      // A code that matches no constant ends here, for example any value llvmJNI did not supply
      // for one of the seven constants.
      throw new IllegalArgumentException("No enum " + TimeConversions.class + " with value " + swigValue);
    }

    private TimeConversions(String swigName)
    {
      this.swigName = swigName;
      this.swigValue = this.swigNext;
      this.swigNext += 1;
    }

    private TimeConversions(String swigName, int swigValue)
    {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Every constant above uses this constructor, so each code comes from llvmJNI and not from
      // the counter.
      this.swigNext = (swigValue + 1);
    }

    private TimeConversions(String swigName, TimeConversions swigEnum)
    {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      this.swigNext = this.swigValue + 1;
    }

    private final int swigValue;
    private final String swigName;
    private static TimeConversions[] swigValues = { NANOSECONDS_PER_SECOND, MICROSECONDS_PER_SECOND, MILLISECONDS_PER_SECOND, NANOSECONDS_PER_MICROSECOND, NANOSECONDS_PER_MILLISECOND, NANOSECONDS_PER_POSIX_TICK, NANOSECONDS_PER_WIN32_TICK };
    /**
     * Static initializers run in order, so this assignment happens only after every constant above
     * has been built.
     */
    private static int swigNext = 0;
  }
}
