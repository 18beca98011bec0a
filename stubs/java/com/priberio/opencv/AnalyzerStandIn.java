/*
 * Stand-in for the native skin-analysis library libanalyzer, which can't be had here. The C side
 * (stubs/native/analyzer.c) hands each JniController.handleJNI call to analyze(), which reads the
 * picture at the controller's source, measures it plainly for the mode, writes the gray picture and
 * the target picture (the source with what was found marked), and gives back value1 and value2:
 * 1 redness fraction; 2 dark-spot area fraction and spot count; 3 shine (oil) fraction;
 * 4 pore count; 5 wrinkle-edge fraction and mean edge strength.
 */
package com.priberio.opencv;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;

import javax.imageio.ImageIO;

public class AnalyzerStandIn {
    private static final int MAX_SIDE = 320;

    public static float[] analyze(JniController controller, int mode) throws IOException {
        BufferedImage source = ImageIO.read(new File(controller.getSource()));
        if (source == null) {
            throw new IOException("Can't read " + controller.getSource());
        }
        int scale = Math.max(1, Math.max(source.getWidth(), source.getHeight()) / MAX_SIDE);
        int w = source.getWidth() / scale, h = source.getHeight() / scale;
        int[] rgb = new int[w * h];
        int[] luma = new int[w * h];
        long sum = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = source.getRGB(x * scale, y * scale);
                rgb[y * w + x] = c;
                luma[y * w + x] = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                sum += luma[y * w + x];
            }
        }
        int mean = (int) (sum / Math.max(1, luma.length));
        boolean[] marked = new boolean[w * h];
        float value1 = 0, value2 = 0;
        switch (mode) {
            case 1:
                for (int i = 0; i < rgb.length; i++) {
                    int r = (rgb[i] >> 16) & 0xff, g = (rgb[i] >> 8) & 0xff, b = rgb[i] & 0xff;
                    marked[i] = r > g + 60 && r > b + 60;
                }
                value1 = fraction(marked);
                break;
            case 2:
                for (int i = 0; i < luma.length; i++) {
                    marked[i] = luma[i] < mean - 40;
                }
                value1 = fraction(marked);
                value2 = blobs(marked, w, h, 4, w * h / 20);
                break;
            case 3:
                for (int i = 0; i < luma.length; i++) {
                    marked[i] = luma[i] > Math.max(200, mean + 40);
                }
                value1 = fraction(marked);
                break;
            case 4:
                for (int i = 0; i < luma.length; i++) {
                    marked[i] = luma[i] < mean - 20;
                }
                value1 = blobs(marked, w, h, 1, 30);
                break;
            case 5:
                long strength = 0;
                for (int y = 0; y + 1 < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int d = Math.abs(luma[y * w + x] - luma[(y + 1) * w + x]);
                        marked[y * w + x] = d > 30;
                        strength += d;
                    }
                }
                value1 = fraction(marked);
                value2 = strength / (255f * Math.max(1, w * (h - 1)));
                break;
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
        BufferedImage gray = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        BufferedImage target = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < rgb.length; i++) {
            gray.setRGB(i % w, i / w, luma[i] * 0x010101);
            target.setRGB(i % w, i / w, marked[i] ? 0x00ff00 : rgb[i]);
        }
        write(gray, controller.getGray());
        write(target, controller.getTarget());
        return new float[]{value1, value2};
    }

    private static void write(BufferedImage image, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    private static float fraction(boolean[] marked) {
        int n = 0;
        for (boolean m : marked) {
            if (m) n++;
        }
        return (float) n / Math.max(1, marked.length);
    }

    /**
     * The number of 4-connected marked areas whose size lies between min and max pixels.
     */
    private static int blobs(boolean[] marked, int w, int h, int min, int max) {
        boolean[] seen = new boolean[marked.length];
        int count = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < marked.length; start++) {
            if (!marked[start] || seen[start]) continue;
            int size = 0;
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int i = queue.poll();
                size++;
                int x = i % w, y = i / w;
                int[] next = {x > 0 ? i - 1 : -1, x + 1 < w ? i + 1 : -1, y > 0 ? i - w : -1, y + 1 < h ? i + w : -1};
                for (int j : next) {
                    if (j >= 0 && marked[j] && !seen[j]) {
                        seen[j] = true;
                        queue.add(j);
                    }
                }
            }
            if (size >= min && size <= max) count++;
        }
        return count;
    }
}
