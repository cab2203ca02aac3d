"""Build step for the resource table (run by build/resources.sh).
fix DIR...   rewrites AAR res/ dirs into a form aapt 10 accepts
public RES OUT SRC...   writes OUT (a public.xml) pinning each resource of RES (and the AAR res dirs) that the
             given R classes under SRC name to the id they give it
check RTXT SRC...   fails when aapt's R.txt gives one of those resources another id than the given R classes"""
import glob, os, re, sys

def given_ids(srcs):
    ids = {}
    for src in srcs:
        for path in glob.glob(os.path.join(src, '**', 'R*.java'), recursive=True):
            text = open(path, encoding='utf-8').read()
            kinds = re.findall(r'static (?:final )?class (\w+)\s*\{(.*?)\}', text, re.S)
            for kind, body in kinds:
                if kind in ('attr', 'styleable'):
                    continue  # aapt keeps attrs at type 0x01; the layouts don't rely on them
                for name, value in re.findall(r'public static int (\w+)\s*=\s*(\w+);', body):
                    ids[(kind, name)] = int(value, 0)
    return ids

def defined(res_dirs):
    names = set()
    for res in res_dirs:
        for d in os.listdir(res):
            kind = d.split('-')[0]
            for f in glob.glob(os.path.join(res, d, '*')):
                text = open(f, encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
                if kind != 'values':
                    names.add((kind, os.path.basename(f).split('.')[0]))
                for item in re.findall(r'@\+id/(\w+)', text):
                    names.add(('id', item))
                for tag, attrs in re.findall(r'<(\w+)\s([^>]*?name="[^"]+"[^>]*)>', text) if kind == 'values' else []:
                    name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                    typ = re.search(r'\btype="(\w+)"', attrs)
                    tag = typ.group(1) if tag == 'item' and typ else {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    names.add((tag, name.replace('.', '_')))
    return names

def fix(dirs):
    for res in dirs:
        macros = {}
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            new = re.sub(r'\s*<macro name="\w+">[^<]*</macro>', '', text)
            new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
            if '/values' in f:
                new = re.sub(r'<id name=', '<item type="id" name=', new)
                new = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', new)
                new = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', new)
            else:
                plus = sorted(set(re.findall(r'@\+id/(\w+)', new)))
                if plus:
                    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
                    with open(os.path.join(res, 'values', 'ids_%s.xml' % os.path.basename(f)[:-4]), 'w') as out:
                        out.write('<resources>%s</resources>\n' % ''.join('<item type="id" name="%s"/>' % i for i in plus))
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)

def public(res_dirs, out, srcs):
    have = defined(res_dirs)
    real = {}
    for res in res_dirs:  # resource names with dots (styles) are underscored in R
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            for name in re.findall(r'<style name="([^"]+)"', open(f, encoding='utf-8').read()):
                real[name.replace('.', '_')] = name
    lines = ['<resources>']
    for (kind, name), value in sorted(given_ids(srcs).items(), key=lambda e: e[1]):
        if (kind, name) in have:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, real.get(name, name) if kind == 'style' else name, value))
    open(out, 'w').write('\n'.join(lines + ['</resources>\n']))

def check(rtxt, srcs):
    built = {}
    for kind, name, value in re.findall(r'^int (\w+) (\w+) (0x[0-9a-f]+)$', open(rtxt).read(), re.M):
        built[(kind, name)] = int(value, 16)
    given = given_ids(srcs)
    missing = sorted('%s/%s' % k for k in given if k not in built and k[0] != 'dimen')
    if missing:
        print('warning: resources the given R classes name are missing: ' + ' '.join(missing))
    wrong = sorted('%s/%s: given 0x%08x, built 0x%08x' % (k + (v, built[k])) for k, v in given.items() if built.get(k, v) != v)
    if wrong:
        sys.exit('resource ids drift from the given R classes:\n  ' + '\n  '.join(wrong))

if __name__ == '__main__':
    cmd, args = sys.argv[1], sys.argv[2:]
    if cmd == 'fix':
        fix(args)
    elif cmd == 'public':
        public([args[0]] + glob.glob('target/aar/*/res'), args[1], args[2:])
    else:
        check(args[0], args[1:])
