package app.crypto.net;

import java.util.Arrays;

/**
 * Curve25519 arithmetic on values held as ten 26-bit limbs (the top limb 21 bits),
 * together with the state of a Montgomery ladder.
 */
public final class FieldElement {
	/**
	 * x1 holds the input coordinate, and x2/z2 and x3/z3 hold the two ladder points. scalarMult
	 * reads all of them without setting them, so the caller fills them first.
	 */
	public final int[] x1 = new int[10];
	public final int[] x2 = new int[10];
	public final int[] z2 = new int[10];
	public final int[] x3 = new int[10];
	public final int[] z3 = new int[10];
	public final int[] tmp0 = new int[10];
	public final int[] tmp1 = new int[10];
	public final int[] tmp2 = new int[10];
	public final int[] tmp3 = new int[10];
	public final int[] tmp4 = new int[10];
	public final int[] tmp5 = new int[10];
	public final int[] tmp6 = new int[10];
	public final int[] tmp7 = new int[10];
	public final int[] tmp8 = new int[10];
	public final long[] wide = new long[20];
	public final int[] product = new int[20];

	/**
	 * Runs the Montgomery ladder over the bits of the scalar, from bit 254 down to bit 3.
	 * The scalar is clamped on the fly: bit 255 is skipped, bit 254 is forced on and the
	 * low three bits are cleared. The array itself is not modified.
	 *
	 * @param scalar The scalar, 32 bytes, little endian.
	 */
	public final void scalarMult(byte[] scalar) {
		int index = 31;
		// The byte is sign-extended, but reading starts at shift 6, so bit 7 and anything above it
		// are never used.
		int bits = scalar[31] | 0x40;
		int shift = 6;
		int swap = 0;

		while (true) {
			int newBit = ((bits >> shift) & 1);
			// The points are swapped only when this bit differs from the previous one. The pending
			// swap is carried forward, so each step runs the same cswap calls whatever the bits
			// are.
			int select = swap ^ newBit;
			cswap(select, x2, z2);
			cswap(select, x3, z3);
			add(tmp0, x2, x3);
			mul(tmp5, tmp0, tmp0);
			sub(tmp1, x2, x3);
			mul(tmp6, tmp1, tmp1);
			sub(tmp4, tmp5, tmp6);
			add(tmp2, z2, z3);
			sub(tmp3, z2, z3);
			mul(tmp7, tmp3, tmp0);
			mul(tmp8, tmp2, tmp1);
			add(z2, tmp7, tmp8);
			mul(z2, z2, z2);
			sub(z3, tmp7, tmp8);
			mul(z3, z3, z3);
			mul(z3, z3, x1);
			mul(x2, tmp5, tmp6);

			// Multiply tmp4 by 121665 into product, carrying between limbs.
			long carry = 0L;
			for (int i = 0; i < 10; i++) {
				// 121665 is (486662 - 2) / 4, the Curve25519 ladder constant.
				long value = tmp4[i] * 121665L + carry;
				product[i] = (int) value & ((1 << 26) - 1);
				carry = value >> 26;
			}
			// product[10] holds the overflow limb, which is why reduceCarry is called with size 1.
			product[10] = (int) carry & ((1 << 26) - 1);
			reduceCarry(x3, product, 1);
			add(x3, x3, tmp5);
			mul(x3, x3, tmp4);

			if (shift > 0) {
				shift -= 1;
				swap = newBit;
				continue;
			}

			// After the last bit, the swap still pending is applied so the result ends up in
			// x2/z2.
			if (index == 0) {
				cswap(newBit, x2, z2);
				cswap(newBit, x3, z3);
				return;
			}

			if (index == 1) {
				// When byte 0 is loaded, it is masked with 0xf8, so its three lowest steps run
				// with a zero bit.
				bits = ((int) scalar[--index]) & 0xf8;
			} else {
				bits = (int) scalar[--index];
			}

			swap = newBit;
			shift = 7;
		}
	}

	/**
	 * Inverse mod p, where p = 2^255 - 19.
	 *
	 * @param bytes Output - inverted value.
	 * @param x     Value to invert.
	 */
	public final void invert(int[] bytes, int[] x) {
		// The chain of squarings and multiplications is fixed, so the work done never depends on
		// x.
		mul(tmp0, x, x);
		for (int i = 0; i < 9; i++) {
			mul(tmp0, tmp0, tmp0);
		}
		mul(bytes, tmp0, x);
		for (int i = 0; i < 23; i++) {
			for (int j = 0; j < 10; j++) {
				mul(tmp0, tmp0, tmp0);
			}
			mul(bytes, bytes, tmp0);
		}
		mul(tmp0, bytes, bytes);
		mul(bytes, bytes, tmp0);
		for (int i = 0; i < 8; i++) {
			mul(tmp0, tmp0, tmp0);
			mul(bytes, bytes, tmp0);
		}
		mul(bytes, bytes, bytes);
		mul(bytes, bytes, bytes);
		mul(bytes, bytes, x);
		mul(bytes, bytes, bytes);
		mul(bytes, bytes, bytes);
		mul(bytes, bytes, x);
		mul(bytes, bytes, bytes);
		mul(bytes, bytes, x);
	}

	// Subtract p once if the value is not below it, without branching.
	public final void reduce(int[] out) {
		// Adding 19 sets bit 255 exactly when the value is at least p. For example, p + 19 =
		// 2^255, so p reduces to 0.
		int carry = 19;
		for (int i = 0; i < 10; i++) {
			int sum = carry + out[i];
			product[i] = sum & ((1 << 26) - 1);
			carry = sum >> 26;
		}
		int mask = -((product[9] >> 21) & 1);
		int keep = ~mask;
		product[9] &= (1 << 21) - 1;
		for (int i = 0; i < 10; i++) {
			out[i] = (out[i] & keep) | (product[i] & mask);
		}
	}

	// Swap the two arrays when swap is 1, without branching.
	public static void cswap(int swap, int[] x2, int[] x3) {
		// swap must be 0 or 1. Negating it gives a mask of all ones or all zeros.
		int a = -swap;
		for (int i = 0; i < 10; i++) {
			int x = a & (x2[i] ^ x3[i]);
			x2[i] ^= x;
			x3[i] ^= x;
		}
	}

	// Fold the high limbs of a wide value back down modulo p.
	public final void reduceCarry(int[] out, int[] in, int size) {
		int highCarry = in[9] >> 21;
		in[9] &= (1 << 21) - 1;
		int carry = 0;
		for (int i = 0; i < size; i++) {
			// Limb 10 has weight 2^260 = 2^5 * 2^255, which is congruent to 19 * 2^5 mod p. Hence
			// the shift by 5 here and the multiply by 19 below.
			int high = highCarry + (in[i + 10] << 5);
			int low = (high & ((1 << 26) - 1)) * 19 + in[i] + carry;
			in[i] = low & ((1 << 26) - 1);
			highCarry = high >> 26;
			carry = low >> 26;
		}
		for (int i = size; i < 10; i++) {
			int sum = carry + in[i];
			in[i] = sum & ((1 << 26) - 1);
			carry = sum >> 26;
		}
		int top = (in[9] >> 21) * 19;
		in[9] &= (1 << 21) - 1;
		for (int i = 0; i < 10; i++) {
			int sum = top + in[i];
			out[i] = sum & ((1 << 26) - 1);
			top = sum >> 26;
		}
		reduce(out);
	}

	// Addition.
	public final void add(int[] out, int[] x, int[] y) {
		int sum = x[0] + y[0];
		out[0] = sum & ((1 << 26) - 1);
		for (int i = 1; i < 10; i++) {
			sum = (sum >> 26) + x[i] + y[i];
			out[i] = sum & ((1 << 26) - 1);
		}
		reduce(out);
	}

	// Subtraction.
	public static void sub(int[] out, int[] x, int[] y) {
		int borrow = 0;
		for (int i = 0; i < 10; i++) {
			borrow = x[i] - y[i] - ((borrow >> 26) & 1);
			out[i] = borrow & ((1 << 26) - 1);
		}
		borrow = out[0] - ((-((borrow >> 26) & 1)) & 19);
		out[0] = borrow & ((1 << 26) - 1);
		for (int i = 1; i < 10; i++) {
			borrow = out[i] - ((borrow >> 26) & 1);
			out[i] = borrow & ((1 << 26) - 1);
		}
		out[9] &= ((1 << 21) - 1);
	}

	// Multiplication.
	public final void mul(int[] out, int[] x, int[] y) {
		long carry = x[0];
		for (int i = 0; i < 10; i++) {
			wide[i] = carry * y[i];
		}
		for (int i = 1; i < 10; i++) {
			carry = x[i];
			for (int j = 0; j < 9; j++) {
				wide[i + j] += carry * y[j];
			}
			wide[i + 9] = carry * y[9];
		}
		carry = wide[0];
		product[0] = (int) carry & ((1 << 26) - 1);
		for (int i = 1; i < 20; i++) {
			carry = (carry >> 26) + wide[i];
			product[i] = (int) carry & ((1 << 26) - 1);
		}
		reduceCarry(out, product, 10);
	}

	/**
	 * This zeroes every buffer, so no ladder or scratch values remain after use.
	 */
	public final void clear() {
		Arrays.fill(x1, 0);
		Arrays.fill(x2, 0);
		Arrays.fill(z2, 0);
		Arrays.fill(x3, 0);
		Arrays.fill(z3, 0);
		Arrays.fill(tmp0, 0);
		Arrays.fill(tmp1, 0);
		Arrays.fill(tmp2, 0);
		Arrays.fill(tmp3, 0);
		Arrays.fill(tmp4, 0);
		Arrays.fill(tmp5, 0);
		Arrays.fill(tmp6, 0);
		Arrays.fill(tmp7, 0);
		Arrays.fill(tmp8, 0);
		Arrays.fill(wide, 0L);
		Arrays.fill(product, 0);
	}
}
