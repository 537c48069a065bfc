/*
 * Lazily splits a string on commas and keeps empty pieces, so "a,,b" yields "a", "", "b" and "a,"
 * yields "a", "". hasNext scans for one piece and buffers it in nextToken; next hands it out and
 * resets the state so the following hasNext scans again. start is where the next piece begins, or
 * -1 once the input is used up.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CommaSplitIterator implements Iterator {
 public String nextToken;
 /**
  * States: 1 a piece is buffered, 2 not yet computed, 3 exhausted, 4 scan in progress.
  */
 public int state = 2;
 
 public int start = 0;
 /**
  * Pieces still allowed: each piece decrements it, and at 1 that piece runs to the end of the
  * string, commas included.
  */
 public int offset = Integer.MAX_VALUE;
 public final String seq;

 public CommaSplitIterator(final String seq) {
  this.seq = seq;
 }

 @Override
 public final boolean hasNext() {
  final int currentState = this.state;
  // Only a scan that finishes leaves state 4, so seeing it here means an earlier scan threw.
  if (currentState == 4) {
   throw new IllegalStateException();
  }
  int stateIndex = currentState - 1;
  String value = null;
  if (currentState == 0) {
   throw null;
  }
  boolean result = true;
  if (stateIndex != 0) {
   if (stateIndex != 2) {
    this.state = 4;
    int tokenStart = this.start;
    while (true) {
     int tokenEnd = this.start;
     if (tokenEnd == -1) {
      this.state = 3;
      break;
     }
     int strLength = seq.length();
     Preconditions.checkPositionIndex(tokenEnd, strLength);
     // find the next separator
     while (true) {
      if (tokenEnd >= strLength) {
       tokenEnd = -1;
       break;
      }
      if (seq.charAt(tokenEnd) == ',') {
       break;
      }
      tokenEnd++;
     }
     int nextStart;
     // With no comma left, start becomes -1, so the next call reports exhaustion.
     if (tokenEnd == -1) {
      tokenEnd = seq.length();
      this.start = -1;
      nextStart = -1;
     } else {
      nextStart = tokenEnd + 1;
      this.start = nextStart;
     }
     if (nextStart == tokenStart) {
      nextStart++;
      this.start = nextStart;
      if (nextStart > seq.length()) {
       this.start = -1;
      }
      continue;
     }
     if (tokenStart < tokenEnd) {
      seq.charAt(tokenStart);
     }
     if (tokenStart < tokenEnd) {
      seq.charAt(tokenEnd - 1);
     }
     int remaining = this.offset;
     if (remaining == 1) {
      tokenEnd = seq.length();
      this.start = -1;
      if (tokenEnd > tokenStart) {
       seq.charAt(tokenEnd - 1);
      }
     } else {
      this.offset = remaining - 1;
     }
     value = seq.subSequence(tokenStart, tokenEnd).toString();
     break;
    }
    this.nextToken = value;
    if (this.state != 3) {
     this.state = 1;
     return true;
    }
   }
   result = false;
  }
  return result;
 }

 @Override
 public final Object next() {
  if (!this.hasNext()) {
   throw new NoSuchElementException();
  }

  this.state = 2;
  String token = this.nextToken;
  this.nextToken = null;
  return token;
 }

 @Override
 public final void remove() {
  throw new UnsupportedOperationException();
 }
}
