/*
 * Stateless static helpers for clamping, linear, nearest-neighbour, bilinear and bicubic
 * interpolation, quadratic Bezier points, varargs minimum and maximum, power-of-two tests and
 * fitting a size in a box. The grid methods share one layout: in a value named v followed by two
 * digits, the first digit is the row chosen by beta and the second is the column chosen by alpha.
 */
package com.jalrinix.math;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;

public final class BTMathUtils {
	public static final float LARGEST_NEGATIVE_FLOAT = -Float.MAX_VALUE;
	public static final int LARGEST_NEGATIVE_INT = -Integer.MAX_VALUE;
	public static final double LARGEST_NEGATIVE_DOUBLE = -Double.MAX_VALUE;

	/**
	 * Takes value, weight pairs: weightedAverage(2, 1, 4, 3) gives (2*1 + 4*3) / (1 + 3) = 3.5. An
	 * odd count throws ArrayIndexOutOfBoundsException. No arguments, or weights summing to zero,
	 * divide by zero and give NaN or infinity.
	 */
	public static double weightedAverage (double... fa_v) {
		double lf_n = 0;
		double lf_d = 0;
		for (int li_i = 0; li_i < fa_v.length; li_i += 2) {
			lf_n += fa_v[li_i] * fa_v[li_i + 1];
			lf_d += fa_v[li_i + 1];
		}
		return lf_n / lf_d;
	}
	public final static float limit(float f_v, float f_min, float f_max) {
		// The upper bound is tested first, so when f_min exceeds f_max a value above f_max returns
		// f_max; NaN fails both tests and comes back unchanged.
		if (f_v > f_max) {
			return f_max;
		}
		if (f_v < f_min) {
			return f_min;
		}
		return f_v;
	}
	public final static double limit(double f_v, double f_min, double f_max) {
		if (f_v > f_max) {
			return f_max;
		}
		if (f_v < f_min) {
			return f_min;
		}
		return f_v;
	}
	public final static int limit(int f_v, int f_min, int f_max) {
		if (f_v > f_max) {
			return f_max;
		}
		if (f_v < f_min) {
			return f_min;
		}
		return f_v;
	}
	public final static float linearInterpolation(float f_t, float i_a, float i_b) {
		if (f_t > 1) {
			return i_b;
		}
		if (f_t < 0) {
			return i_a;
		}
		return (f_t * i_b) + ((1 - f_t) * i_a);
	}
	public final static int linearInterpolation(float f_t, int i_a, int i_b) {
		if (f_t > 1) {
			return i_b;
		}
		if (f_t < 0) {
			return i_a;
		}
		return (int) ((f_t * i_b) + ((1 - f_t) * i_a));
	}
	public final static int linearInterpolation(double f_t, int i_a, int i_b) {
		if (f_t > 1) {
			return i_b;
		}
		if (f_t < 0) {
			return i_a;
		}
		return (int) ((f_t * i_b) + ((1 - f_t) * i_a));
	}
	public final static int linearInterpolation(int i_v, int i_max, int i_a, int i_b) {
		// Casting before the division keeps the fraction: 5 of 10 gives t of 0.5, while int
		// division would give 0.
		return linearInterpolation((float)i_v / i_max, i_a, i_b);
	}

	public final static float zeroOrderInterpolation(float f_alpha, float f_beta, float f_v00, float f_v01, float f_v10, float f_v11) {
		// Exactly 0.5 goes to the higher index; beta picks the row digit, so alpha 0.2 and beta
		// 0.7 return f_v10.
		if (f_alpha < 0.5f) {
			if (f_beta < 0.5f) {
				return f_v00;
			}
			return f_v10;
		}
		if (f_beta < 0.5f) {
			return f_v01;
		}
		return f_v11;
	}

	public static int zeroOrderInterpolation(float f_alpha, float f_beta, int i_v00, int i_v01, int i_v10, int i_v11) {
		if (f_alpha < 0.5f) {
			if (f_beta < 0.5f) {
				return i_v00;
			}
			return i_v10;
		}
		if (f_beta < 0.5f) {
			return i_v01;
		}
		return i_v11;
	}
	public static int bilinearInterpolation(float f_alpha, float f_beta, int i_v00, int i_v01, int i_v10, int i_v11) {
		// Computes the complements and defers to the eight-argument form; alpha 0.25 and beta 0.5,
		// with v01 and v11 of 100 and the others 0, give 25.
		return bilinearInterpolation(f_alpha, f_beta, 1.0f - f_alpha, 1.0f - f_beta, i_v00, i_v01, i_v10, i_v11);
	}
	public final static float bilinearInterpolation(float f_alpha, float f_beta, float f_1minusAlpha, float f_1minusBeta, float f_v00, float f_v01, float f_v10, float f_v11) {

		return (f_v00 * f_1minusAlpha * f_1minusBeta) +
				(f_v01 * f_alpha * f_1minusBeta) +
				(f_v10 * f_1minusAlpha * f_beta) +
				(f_v11 * f_alpha * f_beta);
	}
	public static int bilinearInterpolation(float f_alpha, float f_beta, float f_1minusAlpha, float f_1minusBeta, int i_v00, int i_v01, int i_v10, int i_v11) {
		return (int)((i_v00 * f_1minusAlpha * f_1minusBeta) +
				(i_v01 * f_alpha * f_1minusBeta) +
				(i_v10 * f_1minusAlpha * f_beta) +
				(i_v11 * f_alpha * f_beta));
	}


	public final static float cubicInterpolantKernelCalculator(float f_x) {
		float lf_x = f_x;
		if (lf_x < 0) {
			lf_x = Math.abs(lf_x);
		}
		float lf_x2 = lf_x * lf_x;
		float lf_x3 = lf_x2 * lf_x;
		// The weight is 1 at distance 0 and 0 at distances 1 and 2, so the curve passes through
		// the samples, and it is 0 from 2 outward.
		if (lf_x < 2) {
			if (lf_x < 1) {
				return (1 - (2 * lf_x2)) + (lf_x3);
			} else {
				return (4 - (8 * lf_x) + (5 * lf_x2) - (lf_x3));
			}
		} else {
			return 0;
		}
	}

	public static int biCubicInerpolation(
			int i_v00, int i_v01, int i_v02, int i_v03,
			int i_v10, int i_v11, int i_v12, int i_v13,
			int i_v20, int i_v21, int i_v22, int i_v23,
			int i_v30, int i_v31, int i_v32, int i_v33,
			float f_alpha, float f_beta) {
		float lfa_alphas[] = new float[4];
		float lfa_betas[] = new float[4];

		// Tap distances alpha+1, alpha, 1-alpha and 2-alpha put the point between columns 1 and 2.
		// At alpha and beta of 0 the weights are 0, 1, 0, 0 and the result is i_v11.
		lfa_alphas[0] = cubicInterpolantKernelCalculator(f_alpha + 1);
		lfa_alphas[1] = cubicInterpolantKernelCalculator(f_alpha);
		lfa_alphas[2] = cubicInterpolantKernelCalculator(1 - f_alpha);
		lfa_alphas[3] = cubicInterpolantKernelCalculator(2 - f_alpha);

		lfa_betas[0] = cubicInterpolantKernelCalculator(f_beta + 1);
		lfa_betas[1] = cubicInterpolantKernelCalculator(f_beta);
		lfa_betas[2] = cubicInterpolantKernelCalculator(1 - f_beta);
		lfa_betas[3] = cubicInterpolantKernelCalculator(2 - f_beta);

		float lfa_result[] = new float[4];
		lfa_result[0] = (i_v00 * lfa_alphas[0]) + (i_v01 * lfa_alphas[1]) + (i_v02 * lfa_alphas[2]) + (i_v03 * lfa_alphas[3]);
		lfa_result[1] = (i_v10 * lfa_alphas[0]) + (i_v11 * lfa_alphas[1]) + (i_v12 * lfa_alphas[2]) + (i_v13 * lfa_alphas[3]);
		lfa_result[2] = (i_v20 * lfa_alphas[0]) + (i_v21 * lfa_alphas[1]) + (i_v22 * lfa_alphas[2]) + (i_v23 * lfa_alphas[3]);
		lfa_result[3] = (i_v30 * lfa_alphas[0]) + (i_v31 * lfa_alphas[1]) + (i_v32 * lfa_alphas[2]) + (i_v33 * lfa_alphas[3]);

		float lf_v = (lfa_betas[0] * lfa_result[0]) + (lfa_betas[1] * lfa_result[1]) + (lfa_betas[2] * lfa_result[2]) + (lfa_betas[3] * lfa_result[3]);
		// The sum is clamped to 0..255 and truncated, since the kernel goes negative between 1 and
		// 2 and can overshoot the samples.
		if (lf_v < 0) {
			return 0;
		}
		if (lf_v > 255) {
			return 255;
		}
		return (int) lf_v;
	}

	public static Point nearestNeighbourInGrid(float f_alpha, float f_beta, int i_x1, int i_y1, int i_x2, int i_y2) {
		Point lcl_pt = new Point();
		if (f_alpha < 0.5f) {
			lcl_pt.x = i_x1;
		} else {
			lcl_pt.x = i_x2;
		}
		if (f_beta < 0.5f) {
			lcl_pt.y = i_y1;
		} else {
			lcl_pt.y = i_y2;
		}
		return lcl_pt;
	}

	public static Point nearestNeighbourInNormalisedGrid(float f_alpha, float f_beta) {
		Point lcl_pt = new Point();
		if (f_alpha < 0.5f) {
			lcl_pt.x = 0;
		} else {
			lcl_pt.x = 1;
		}
		if (f_beta < 0.5f) {
			lcl_pt.y = 0;
		} else {
			lcl_pt.y = 1;
		}
		return lcl_pt;
	}

	/**
	 * Returns the row-major index of the nearest corner, 2 times the beta bit plus the alpha bit:
	 * alpha 0.7 and beta 0.2 give 1.
	 */
	public static int nearestGridCellAsOffset(float f_alpha, float f_beta) {
		if (f_alpha < 0.5f) {
			if (f_beta < 0.5f) {
				return 0;
			}
			return 2;
		}
		if (f_beta < 0.5f) {
			return 1;
		}
		return 3;
	}

	public static Point quadraticBezierCurve(Point2D l_p0, Point2D l_p1, Point2D l_p2, double l_t, Point cl_store) {
		Point lcl_pt;
		if (cl_store == null) {
			lcl_pt = new Point();
		} else {
			lcl_pt = cl_store;
		}
		lcl_pt.x = (int) quadraticBezierCurve(l_p0.getX(), l_p1.getX(), l_p2.getX(), l_t);
		lcl_pt.y = (int) quadraticBezierCurve(l_p0.getY(), l_p1.getY(), l_p2.getY(), l_t);

		return lcl_pt;
	}

	public static double quadraticBezierCurve(double l_p0, double l_p1, double l_p2, double l_t) {
		double ll_1minust = 1 - l_t;
		double ll_1minustSq = ll_1minust * ll_1minust;
		// t is not clamped; at t of 0.5 with 0, 10 and 0 this gives 0.25*0 + 0.5*10 + 0.25*0 = 5.
		return (ll_1minustSq * l_p0) + (2 * l_t * ll_1minust * l_p1) + (l_t * l_t * l_p2);
	}

	public final static float maxF(float... cla_v) {
		// No arguments return this start value, and NaN entries are never taken because every
		// comparison with NaN is false.
		float lf_max = LARGEST_NEGATIVE_FLOAT;
		for (float lf_v : cla_v) {
			if (lf_v > lf_max) {
				lf_max = lf_v;
			}
		}
		return lf_max;
	}
	public final static float minF(float... cla_v) {
		float lf_min = Float.MAX_VALUE;
		for (float lf_v : cla_v) {
			if (lf_v < lf_min) {
				lf_min = lf_v;
			}
		}
		return lf_min;
	}
	public static double max(double... cla_v) {
		double lf_max = LARGEST_NEGATIVE_DOUBLE;
		for (double lf_v : cla_v) {
			if (lf_v > lf_max) {
				lf_max = lf_v;
			}
		}
		return lf_max;
	}

	/**
	 * Empty input returns Double.MAX_VALUE.
	 */
	public static double min(double... cla_v) {
		double lf_min = Double.MAX_VALUE;
		for (double lf_v : cla_v) {
			if (lf_v < lf_min) {
				lf_min = lf_v;
			}
		}
		return lf_min;
	}

	public final static int sign(double f_v) {
		return f_v < 0 ? -1 : 1;
	}

	public static boolean isPowerOfTwo(int number) {
		// n & (n - 1) clears the lowest set bit, so only one-bit numbers give 0: 8 & 7 is 0, while
		// 12 & 11 is 8. The n > 0 test excludes 0 and Integer.MIN_VALUE.
		if (number > 0 && ((number & (number - 1)) == 0)) {
			return true;
		}
		return false;
	}

	public static int nearestPowerOfTwo(int number) {
		// 5 gives ceil(2.32) = 3 and returns 8, and 1 returns 1; zero or a negative makes the
		// logarithm negative infinity or NaN, and the result is 0.
		return (int) Math.pow(2, Math.ceil(Math.log(number) / Math.log(2)));
	}

	public static Dimension constrain(int i_w, int i_h, int i_cW, int i_cH) {
		int li_w = i_w;
		int li_h = i_h;
		// Keeps the aspect ratio with truncating int division and never enlarges: 400 by 200 in a
		// 100 by 100 box becomes 100 by 50 after the width step, which the height step then leaves
		// alone.
		if (li_w > i_cW) {
			li_h = (li_h * i_cW) / li_w;
			li_w = i_cW;
		}
		if (li_h > i_cH) {
			li_w = (li_w * i_cH) / li_h;
			li_h = i_cH;
		}
		return new Dimension(li_w, li_h);
	}
}
