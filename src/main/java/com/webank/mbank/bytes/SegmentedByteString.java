/*
 * An immutable byte string made of slices of a buffer chain's segment arrays, which it references
 * instead of merging into one array. The constructor makes two passes over the chain: the first
 * counts the segments needed to cover byteCount bytes, and the second records each array with its
 * cumulative end offset and start position. Reads such as getByte and rangeEquals locate the right
 * segment by binary search over those end offsets. Operations that need contiguous bytes, such as
 * hex, utf8 and substring, first flatten everything into a plain ByteString through toByteArray.
 */
package com.webank.mbank.bytes;

import java.util.Arrays;

/**
 * An immutable byte sequence that shares the segments of a {@code BufferChain} instead of copying
 * them into a single {@code byte[]}.
 */
final class SegmentedByteString extends ByteString {
  /**
   * One data array per slice, in order; several slices may come from different arrays of the same
   * chain.
   */
  final transient byte[][] segments;
  /**
   * Holds two halves of segments.length entries each: first the exclusive end offset of each slice
   * within this string, then the start position of that slice inside its array. For slices of 3
   * and 5 bytes starting at 0 and 2, it is [3, 8, 0, 2].
   */
  final transient int[] directory;

  SegmentedByteString(BufferChain buffer, int byteCount) {
    super(null);
    ByteArrays.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need. In doing so, we also
    // assert that the limit/pos pairs are coherent.
    int segmentCount = 0;
    int byteCountInSegments = 0;
    for (BufferSegment s = buffer.head;
        byteCountInSegments
            < byteCount; // Ensure we don't look at more than we planned for, even if appended.
        s = s.next) {
      // An empty segment would produce a zero-width slice, which the binary search in segmentIndex
      // cannot resolve.
      if (s.limit == s.pos) throw new AssertionError("s.limit == s.pos"); // Empty segment.
      byteCountInSegments += s.limit - s.pos;
      segmentCount++;
    }
    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];

    // Walk through the buffer again to assign segments and build the directory. Segments are
    // shared rather than copied.
    int offset = 0;
    int segmentIndex = 0;
    for (BufferSegment s = buffer.head;
        offset < byteCount; // Ensure we don't look at more than we planned for, even if appended.
        s = s.next) {
      segments[segmentIndex] = s.data;
      offset += s.limit - s.pos;
      // The last segment may hold more bytes than requested, so its end is clamped to byteCount
      // and only part of it is used.
      if (offset > byteCount) {
        offset = byteCount; // Limit when the buffer contains more bytes than we're using
      }
      directory[segmentIndex] = offset;
      directory[segments.length + segmentIndex] = s.pos;
      // Flags the chain's segment as shared, because its data array is now also referenced by this
      // string.
      s.shared = true;
      segmentIndex++;
    }
  }

  private int segmentIndex(int pos) {
    // The search uses pos + 1 because the end offsets are exclusive. With ends [3, 8], pos 2
    // searches for 3 and finds index 0. Pos 4 searches for 5, which is missing, and the insertion
    // point ~(-2) gives slice 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  private ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override
  public byte getByte(int pos) {
    // The bounds check is against the total size, which is the last end offset.
    ByteArrays.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentPos = segment == 0 ? 0 : directory[segment - 1];
    int segmentOffset = directory[segments.length + segment];
    return segments[segment][pos - segmentPos + segmentOffset];
  }

  @Override
  public int size() {
    return directory[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override
  public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      int segmentPos = directory[segmentsLength + s];
      int segmentLimit = directory[s];
      int segmentSize = segmentLimit - segmentOffset;
      System.arraycopy(segments[s], segmentPos, result, segmentOffset, segmentSize);
      segmentOffset = segmentLimit;
    }
    return result;
  }

  @Override
  void writeTo(BufferChain buffer) {
    int offset = 0;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      int segmentPos = directory[segmentsLength + s];
      int segmentLimit = directory[s];
      BufferSegment segment =
          new BufferSegment(segments[s], segmentPos, segmentPos + segmentLimit - offset);
      // The chain is a circular doubly linked list. An empty chain gets a one-node ring, and
      // otherwise the segment is pushed after the tail, head.prev.
      if (buffer.head == null) {
        segment.prev = segment.next = segment;
        buffer.head = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      offset = segmentLimit;
    }
    buffer.size += offset;
  }

  @Override
  public boolean rangeEquals(
      int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) return false;

    int segmentIndex = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
      int segmentSize = directory[segmentIndex] - segmentOffset;
      // The step is capped at the bytes left in the current slice from offset. With ends [3, 8],
      // offset 1 and byteCount 4, the first step is 2 bytes and the second step is 2 bytes in
      // slice 1.
      int stepSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
      int segmentPos = directory[segments.length + segmentIndex] + (offset - segmentOffset);
      if (!other.rangeEquals(otherOffset, segments[segmentIndex], segmentPos, stepSize)) {
        return false;
      }

      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      segmentIndex++;
    }

    return true;
  }

  @Override
  public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int segmentIndex = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
      int segmentSize = directory[segmentIndex] - segmentOffset;
      int stepSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
      int segmentPos = directory[segments.length + segmentIndex] + (offset - segmentOffset);
      if (!ByteArrays.rangeEquals(segments[segmentIndex], segmentPos, other, otherOffset, stepSize)) {
        return false;
      }

      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      segmentIndex++;
    }

    return true;
  }

  @Override
  public String base64() {
    return toByteString().base64();
  }

  @Override
  public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override
  public ByteString toAsciiUppercase() {
    return toByteString().toAsciiUppercase();
  }

  @Override
  public String hex() {
    return toByteString().hex();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Sizes are compared first, so rangeEquals only runs over equal-length strings.
      return that.size() == size() && rangeEquals(0, that, 0, size());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = hash;
    // Zero means the hash has not been computed yet. It is filled in with the same 31 * h + b fold
    // over all bytes, starting from 1.
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;
    for (int s = 0, segmentsLength = segments.length; s < segmentsLength; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentsLength + s];
      int segmentLimit = directory[s];
      int segmentSize = segmentLimit - segmentOffset;
      for (int i = segmentPos, limit = segmentPos + segmentSize; i < limit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = segmentLimit;
    }
    hash = result;
    return result;
  }

  @Override
  public String toString() {
    return toByteString().toString();
  }
}
